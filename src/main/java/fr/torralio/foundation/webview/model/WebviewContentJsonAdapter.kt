/*
 * Converts WebviewContent to and from a JSON object with nine snake_case keys. fromJson reads each
 * key through options into a local and tracks in a bitmask which keys appeared. Nested values go
 * to Metadata, ElementColor, map and primitive adapters obtained from the shared Moshi instance.
 * When every key was present it calls the public constructor; otherwise it invokes Kotlin's
 * default-arguments constructor, looked up once by reflection and cached. toJson writes the nine
 * keys in declaration order.
 */
package fr.torralio.foundation.webview.model

import fr.torralio.foundation.element.ElementColor
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class WebviewContentJsonAdapter(moshi: Moshi) : JsonAdapter<WebviewContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "metadata",
        "template_id",
        "template_vars",
        "templates",
        "base_url",
        "background_color",
        "hide_vertical_scroll_indicator",
        "hide_horizontal_scroll_indicator",
        "ready_timeout"
    )

    private val metadataAdapter: JsonAdapter<Metadata?> =
        moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    /**
     * Used for both template_id and base_url.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "templateId")

    /**
     * Values are decoded by Moshi's generic object adapter, so JSON numbers arrive as Double,
     * objects as maps and arrays as lists.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
        emptySet(),
        "templateVars"
    )

    private val templatesAdapter: JsonAdapter<Map<String, WebviewTemplate>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                WebviewTemplate::class.java
            ),
            emptySet(),
            "templates"
        )

    private val colorAdapter: JsonAdapter<ElementColor?> =
        moshi.adapter(ElementColor::class.java, emptySet(), "backgroundColor")

    /**
     * The boxed Boolean class is used so a JSON null can be read; this adapter serves both
     * scroll-indicator flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(java.lang.Boolean::class.java, emptySet(), "hideVerticalScrollIndicator")

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "webviewReadyTimeout")

    /**
     * Written after the first reflective lookup and read without locking; parallel first calls may
     * each perform the lookup.
     */
    @Volatile private var constructorRef: Constructor<WebviewContent>? = null

    override fun fromJson(reader: JsonReader): WebviewContent {
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        var metadata: Metadata? = null
        var templateId: String? = null
        var templateVars: Map<String, Any>? = null
        var templates: Map<String, WebviewTemplate>? = null
        var baseUrl: String? = null
        var backgroundColor: ElementColor? = null
        var hideVertical: Boolean? = null
        var hideHorizontal: Boolean? = null
        var readyTimeout: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values; a key that appears twice keeps its last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> { metadata = metadataAdapter.fromJson(reader); mask = mask and -2 }
                1 -> { templateId = stringAdapter.fromJson(reader); mask = mask and -3 }
                2 -> { templateVars = mapAdapter.fromJson(reader); mask = mask and -5 }
                3 -> { templates = templatesAdapter.fromJson(reader); mask = mask and -9 }
                4 -> { baseUrl = stringAdapter.fromJson(reader); mask = mask and -17 }
                5 -> { backgroundColor = colorAdapter.fromJson(reader); mask = mask and -33 }
                6 -> { hideVertical = booleanAdapter.fromJson(reader); mask = mask and -65 }
                7 -> { hideHorizontal = booleanAdapter.fromJson(reader); mask = mask and -129 }
                8 -> { readyTimeout = doubleAdapter.fromJson(reader); mask = mask and -257 }
            }
        }
        reader.endObject()
        // With all nine bits 0 to 8 cleared from -1 the mask is -512. If only template_id and
        // base_url were given, bits 1 and 4 are cleared, giving -19, and the constructor below
        // substitutes defaults for the other seven parameters.
        return if (mask == -512) {
            WebviewContent(metadata, templateId, templateVars, templates, baseUrl, backgroundColor, hideVertical, hideHorizontal, readyTimeout)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor = constructorRef ?: (WebviewContent::class.java.getDeclaredConstructor(
                Metadata::class.java, String::class.java, Map::class.java, Map::class.java,
                String::class.java, ElementColor::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
            // The trailing null fills the marker parameter that only distinguishes the synthetic
            // constructor's signature.
            localConstructor.newInstance(metadata, templateId, templateVars, templates, baseUrl, backgroundColor, hideVertical, hideHorizontal, readyTimeout, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebviewContent?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Null properties still go through their adapters; whether a null key is emitted follows
        // the writer's serializeNulls setting.
        writer.name("metadata"); metadataAdapter.toJson(writer, value_.metadata)
        writer.name("template_id"); stringAdapter.toJson(writer, value_.templateId)
        writer.name("template_vars"); mapAdapter.toJson(writer, value_.templateVars)
        writer.name("templates"); templatesAdapter.toJson(writer, value_.templates)
        writer.name("base_url"); stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("background_color"); colorAdapter.toJson(writer, value_.backgroundColor)
        writer.name("hide_vertical_scroll_indicator"); booleanAdapter.toJson(writer, value_.hideVerticalScrollIndicator)
        writer.name("hide_horizontal_scroll_indicator"); booleanAdapter.toJson(writer, value_.hideHorizontalScrollIndicator)
        writer.name("ready_timeout"); doubleAdapter.toJson(writer, value_.webviewReadyTimeout)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length of the result: 21 characters of prefix, 14 for the class
     * name and one parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("WebviewContent")
            .append(')').toString()
    }
}
