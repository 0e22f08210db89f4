/*
 * Supplies a Moshi adapter for lists or collections of AnalyticsElementTag and declines every
 * other request. Moshi calls create for each type it needs. Returning null lets Moshi try its next
 * factory, so annotated requests, raw lists and other element types are left to other adapters.
 */
package unnamed

import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import fr.torralio.foundation.analytics.model.AnalyticsListElementTagJsonAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AnalyticsElementTagListAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType: Class<*> = Types.getRawType(type)
        // Any qualifier annotation turns this factory off, so an annotated
        // List<AnalyticsElementTag> falls through as well.
        return if (annotations.isNotEmpty()) {
            null
        } else if (rawType == MutableList::class.java || rawType == MutableCollection::class.java) {
            if (type !is ParameterizedType) {
                return null
            }
            // Only the first type argument is checked; for example, List<String> gets null here.
            return when (type.actualTypeArguments[0]) {
                AnalyticsElementTag::class.java -> AnalyticsListElementTagJsonAdapter(moshi)
                else -> null
            }
        } else {
            null
        }
    }
}
