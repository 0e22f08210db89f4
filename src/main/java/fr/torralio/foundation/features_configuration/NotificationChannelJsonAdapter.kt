/*
 * Converts NotificationChannel to and from a JSON object with the snake_case keys in options.
 * Reading scans the object once: each value goes into a local, and each of the six properties
 * after title also clears one bit in mask. Unknown keys are skipped. If all six bits were cleared,
 * the primary constructor is called directly. Otherwise the Kotlin default-argument constructor is
 * called through reflection, so absent properties take their declared defaults. Writing emits all
 * nine keys in the same order, using adapters resolved once from the Moshi instance.
 */
package fr.torralio.foundation.features_configuration

import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [NotificationChannel].
 */
class NotificationChannelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationChannel>() {
    @Volatile
    private var constructor: Constructor<NotificationChannel>? = null

    /**
     * The key order fixes the index that selectName returns, and fromJson's branches and mask bits
     * depend on it: collection_key is 0 and click_event is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "collection_key",
        "id",
        "title",
        "subtitle",
        "illustration",
        "customizable",
        "default_value",
        "parsing_filter",
        "click_event"
    )

    /**
     * Shared by collectionKey, id and title. It yields null for a JSON null, which fromJson turns
     * into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "collectionKey")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subtitle")
    private val illustrationAdapter: JsonAdapter<ReusableIllustration?> = moshi.adapter(ReusableIllustration::class.java, emptySet(), "illustration")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "customizable")
    private val parsingFilterAdapter: JsonAdapter<StreamFilter?> = moshi.adapter(StreamFilter::class.java, emptySet(), "parsingFilter")
    
    /**
     * Requested as a parameterized List type so that each entry is read with the
     * AnalyticsElementTag adapter.
     */
    private val clickEventAdapter: JsonAdapter<List<AnalyticsElementTag>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AnalyticsElementTag::class.java),
        emptySet(),
        "clickEvent"
    )

    override fun fromJson(reader: JsonReader): NotificationChannel {
        reader.beginObject()
        var collectionKey: String? = null
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var illustration: ReusableIllustration? = null
        // Starts as false rather than null so that, when the key is absent, the reflective call
        // still passes a usable value to the primitive boolean parameter. The bit left set in mask
        // makes the constructor use the declared default instead.
        var customizable: Boolean? = false
        var defaultValue: Boolean? = false
        var parsingFilter: StreamFilter? = null
        var clickEvent: List<AnalyticsElementTag>? = null
        // All bits start set. Branches 3 to 8 each clear their own bit, while bits 0 to 2 are
        // never cleared because those properties must be present.
        var mask: Int = -1

        while (reader.hasNext()) {
            // A key that appears twice is read twice and the later value wins. -1 means a name
            // that is not in options.
            when (reader.selectName(options)) {
                0 -> collectionKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectionKey", "collection_key", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    illustration = illustrationAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    customizable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customizable", "customizable", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    defaultValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultValue", "default_value", reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    parsingFilter = parsingFilterAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    clickEvent = clickEventAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 3 to 8 subtracts 8+16+32+64+128+256 = 504 from -1, which gives -505. If
        // only subtitle was absent, bit 3 stays set, mask is -497, and the else branch runs.
        if (mask == -505) { // Every property that has a default value was present
            return NotificationChannel(
                collectionKey = collectionKey ?: throw Util.missingProperty("collectionKey", "collection_key", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                subtitle = subtitle,
                illustration = illustration,
                customizable = customizable!!,
                defaultValue = defaultValue!!,
                parsingFilter = parsingFilter,
                clickEvent = clickEvent,
            )
        } else {
            // Parameters are the nine properties, then the int mask, then a marker type. The
            // constructor substitutes a default for each argument whose mask bit is set.
            val constructor = this.constructor ?: NotificationChannel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ReusableIllustration::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                StreamFilter::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).apply { this@NotificationChannelJsonAdapter.constructor = this }

            // Eleven slots: nine property values, the mask, and null for the marker. Required
            // properties are checked here too, so a missing collection_key fails before any
            // reflective call.
            val arguments = arrayOfNulls<Any?>(11)
            arguments[0] = collectionKey ?: throw Util.missingProperty("collectionKey", "collection_key", reader)
            arguments[1] = id ?: throw Util.missingProperty("id", "id", reader)
            arguments[2] = title ?: throw Util.missingProperty("title", "title", reader)
            arguments[3] = subtitle
            arguments[4] = illustration
            arguments[5] = customizable
            arguments[6] = defaultValue
            arguments[7] = parsingFilter
            arguments[8] = clickEvent
            arguments[9] = mask
            arguments[10] = null

            return constructor.newInstance(*arguments)
        }
    }

    override fun toJson(writer: JsonWriter, value: NotificationChannel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("collection_key")
        stringAdapter.toJson(writer, value.collectionKey)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        // Null subtitle, illustration, parsing_filter or click_event values go to nullable
        // adapters. With Moshi's default writer settings, a null value is left out together with
        // its name.
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("illustration")
        illustrationAdapter.toJson(writer, value.illustration)
        writer.name("customizable")
        booleanAdapter.toJson(writer, value.customizable)
        writer.name("default_value")
        booleanAdapter.toJson(writer, value.defaultValue)
        writer.name("parsing_filter")
        parsingFilterAdapter.toJson(writer, value.parsingFilter)
        writer.name("click_event")
        clickEventAdapter.toJson(writer, value.clickEvent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationChannel)"
}
