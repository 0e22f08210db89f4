/*
 * Moshi adapter factory that returns a ReadingHistoryItemJsonAdapter only when the requested raw
 * type is exactly ReadingHistoryItem, and null otherwise so Moshi moves on to other factories.
 */
package unnamed

import fr.torralio.editorial.features.article.adapter.ReadingHistoryItemJsonAdapter
import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReadingHistoryItemJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(
        type: Type?,
        annotations: Set<Annotation>?,
        moshi: Moshi?
    ): JsonAdapter<*>? {
        if (Types.getRawType(type) != ReadingHistoryItem::class.java) {
            return null
        }

        // Throws if moshi is null.
        return ReadingHistoryItemJsonAdapter(moshi!!)
    }
}
