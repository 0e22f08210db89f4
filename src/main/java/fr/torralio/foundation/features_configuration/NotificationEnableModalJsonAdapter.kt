/*
 * Converts NotificationEnableModal to and from a JSON object holding the string keys title and
 * description. fromJson scans the object into two nullable locals and skips any other key. After
 * the object closes, it throws if either value is missing, or at once if either is a JSON null.
 * toJson emits title then description.
 */
package fr.torralio.foundation.features_configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [NotificationEnableModal].
 */
class NotificationEnableModalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationEnableModal>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")
    /**
     * One non-null String adapter reads and writes both keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): NotificationEnableModal {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys keep their last value. -1 covers names outside options, which are
            // skipped along with their values.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Validation waits until the whole object is read, so extra keys after a missing one are
        // still consumed first.
        return NotificationEnableModal(
            title ?: throw Util.missingProperty("title", "title", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationEnableModal?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationEnableModal)"
}
