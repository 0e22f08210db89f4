/*
 * Reads and writes NotificationSection through a fixed set of JSON names, passing each value to a
 * Moshi adapter obtained once in the constructor. fromJson takes the four fields in any order,
 * skips unknown names, and uses a bitmask to track which optional fields were present. When every
 * optional field appeared, the primary constructor is called. Otherwise the Kotlin
 * default-arguments constructor is found by reflection, cached, and given the mask so that absent
 * fields get their declared defaults.
 */
package fr.torralio.foundation.features_configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.torralio.foundation.filters.StreamFilter
import java.lang.reflect.Constructor

class NotificationSectionJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationSection>() {

    /**
     * Holds the cached reflective constructor; it is volatile so a value stored by one thread is
     * seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationSection>? = null

    /**
     * Positions in this list are the indices that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "description", "parsing_filter", "channels")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableStreamFilterAdapter: JsonAdapter<StreamFilter?> =
        moshi.adapter(StreamFilter::class.java, emptySet(), "parsingFilter")

    private val listOfNotificationChannelAdapter: JsonAdapter<List<NotificationChannel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NotificationChannel::class.java),
            emptySet(),
            "channels"
        )

    override fun fromJson(reader: JsonReader): NotificationSection {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var parsingFilter: StreamFilter? = null
        var channels: List<NotificationChannel>? = null
        // Each cleared bit marks an optional parameter that was read from the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // have to be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for title or channels throws here, while an absent key
                // throws missingProperty after the loop.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    parsingFilter = nullableStreamFilterAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> channels = listOfNotificationChannelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channels", "channels", reader)
            }
        }
        reader.endObject()
        // Bits 1 and 2 belong to description and parsingFilter, and clearing both from -1 gives -1
        // & ~2 & ~4 = -7. With only title and channels present, mask stays -1 and both optional
        // fields take their defaults.
        if (mask == -7) {
            return NotificationSection(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description,
                parsingFilter = parsingFilter,
                channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
            )
        } else {
            // Defaults are applied through the synthetic constructor for the missing optional parameters
            val constructor: Constructor<NotificationSection> = this.constructorRef
                ?: NotificationSection::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    StreamFilter::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot.
            return constructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                description,
                parsingFilter,
                channels ?: throw Util.missingProperty("channels", "channels", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NotificationSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        // Every name is written; whether a null value is kept depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("parsing_filter")
        nullableStreamFilterAdapter.toJson(writer, value_.parsingFilter)
        writer.name("channels")
        listOfNotificationChannelAdapter.toJson(writer, value_.channels)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(NotificationSection)")
    }
}
