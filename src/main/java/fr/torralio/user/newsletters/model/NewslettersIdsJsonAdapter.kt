/*
 * Moshi adapter that reads and writes NewslettersIds by hand, handing the id list itself to a
 * List<String> adapter obtained from the Moshi instance.
 */
package fr.torralio.user.newsletters.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NewslettersIdsJsonAdapter(moshi: Moshi) : JsonAdapter<NewslettersIds>() {
    /**
     * Index 0 matches newsletters_ids; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newsletters_ids")
    private val newslettersIdsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "newslettersIds")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(NewslettersIds)") }

    /**
     * Unknown fields are skipped with their values, and a missing key leaves the list null. If the
     * key appears more than once, the last value wins.
     */
    override fun fromJson(reader: JsonReader): NewslettersIds {
        reader.beginObject()
        var name0: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name0 = newslettersIdsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NewslettersIds(name0)
    }

    override fun toJson(writer: JsonWriter, value: NewslettersIds?) {
        // A null object throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The field name is always written, and the possibly null list is passed to the list
        // adapter as is.
        writer.name("newsletters_ids")
        newslettersIdsAdapter.toJson(writer, value.newslettersIds)
        writer.endObject()
    }
}
