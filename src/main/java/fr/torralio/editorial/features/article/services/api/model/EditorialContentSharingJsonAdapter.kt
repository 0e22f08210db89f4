/*
 * Converts EditorialContentSharing to and from JSON with Moshi. It reads a tag list under
 * share_event and a map of named EditorialContentSharingConfiguration values under configurations,
 * parsing each value with Moshi's adapter for that type. fromJson records the keys it sees in a
 * two-bit mask, which picks the plain constructor or the cached default-filling one.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import java.lang.reflect.Constructor

class EditorialContentSharingJsonAdapter(moshi: Moshi) : JsonAdapter<EditorialContentSharing>() {
    /**
     * Index 0 is share_event and 1 is configurations, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "share_event", "configurations"
    )

    private val shareEventAdapter: JsonAdapter<List<AnalyticsElementTag>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AnalyticsElementTag::class.java),
            emptySet(), "shareEvent"
        )

    private val configurationsAdapter: JsonAdapter<Map<String, EditorialContentSharingConfiguration>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java, EditorialContentSharingConfiguration::class.java
            ),
            emptySet(), "configurations"
        )

    /**
     * 45 is 21 prefix characters, 23 for the class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("EditorialContentSharing")
        append(')')
    }

    /**
     * Cached after the first object with a missing key; concurrent first calls may each do the
     * lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<EditorialContentSharing>? = null

    override fun fromJson(reader: JsonReader): EditorialContentSharing? {
        reader.beginObject()
        var shareEvent: List<AnalyticsElementTag>? = null
        var configurations: Map<String, EditorialContentSharingConfiguration>? = null
        // Bit 1 stands for share_event and bit 2 for configurations; an object with only
        // configurations ends at -1 & ~2 = -3.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    shareEvent = this.shareEventAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null here clears the bit too, so configurations stays null instead of
                    // taking a default.
                    configurations = this.configurationsAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared, so both keys appeared.
        return if (mask0 == -4) {
            EditorialContentSharing(shareEvent, configurations)
        } else {
            // Missing fields are filled with their defaults by the synthetic constructor.
            var localConstructorRef: Constructor<EditorialContentSharing>? = this.constructorRef
            localConstructorRef ?: EditorialContentSharing::class.java.getDeclaredConstructor(
                List::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { localConstructorRef = it; constructorRef = it }
            // With -3, bit 1 is still set, so the synthetic constructor substitutes the declared
            // default of shareEvent; the final null fills the marker parameter.
            localConstructorRef!!.newInstance(shareEvent, configurations, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: EditorialContentSharing?
    ) {
        // Null input is rejected; callers needing JSON null wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("share_event")
        this.shareEventAdapter.toJson(writer, value.shareEvent)
        writer.name("configurations")
        this.configurationsAdapter.toJson(writer, value.configurations)
        writer.endObject()
    }
}
