/*
 * Moshi factory that matches on the raw type. StreamFilter and Filterable get a fresh polymorphic
 * adapter, and any other type goes to StreamFiltersAdapterFactory, whose answer is returned even
 * when it is null.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.filters.adapters.StreamFilterAdapter
import fr.torralio.foundation.filters.adapters.StreamFilterContractJsonAdapter
import java.lang.reflect.Type

/**
 * Serves the stream filter adapters: the polymorphic StreamFilterAdapter for StreamFilter and for
 * the Filterable contract, and the list adapter for List<StreamFilter>. The concrete filter
 * classes are left to their own generated adapters.
 */
class FilterJsonAdapterFactory : JsonAdapter.Factory {
    private val listFactory = StreamFiltersAdapterFactory()

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Annotated uses are left to other factories; returning null lets Moshi try the next one.
        if (annotations.isNotEmpty()) {
            return null
        }
        return when (Types.getRawType(type)) {
            StreamFilter::class.java -> StreamFilterAdapter(moshi, StreamFilterJsonHelper)
            Filterable::class.java -> StreamFilterContractJsonAdapter(StreamFilterAdapter(moshi, StreamFilterJsonHelper))
            else -> listFactory.create(type, annotations, moshi)
        }
    }
}
