/*
 * Moshi factory that returns the dedicated content adapter, built with the requesting Moshi, for
 * the reading-history content raw type, and null otherwise so Moshi tries other factories.
 */
package unnamed

import fr.torralio.editorial.features.article.adapter.ReadingHistoryItemContentJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.ReadingHistoryItemContent as ReadingContent

import java.lang.reflect.Type

class ReadingHistoryAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? =
        when (Types.getRawType(type)) {
            ReadingContent::class.java -> ReadingHistoryItemContentJsonAdapter(moshi)
            else -> null
        }
}
