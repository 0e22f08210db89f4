/*
 * Converts WebviewTemplate to and from a JSON object with content and hash keys, using one String
 * adapter for both. fromJson records present keys in a bitmask and falls back to the cached
 * default-arguments constructor when either key is missing.
 */
package fr.torralio.foundation.webview.model

import java.lang.reflect.Constructor
import kotlin.jvm.Volatile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WebviewTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<WebviewTemplate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "hash")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Reused after the first reflective lookup.
     */
    @Volatile private var constructorRef: Constructor<WebviewTemplate>? = null

    override fun fromJson(reader: JsonReader): WebviewTemplate {
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        var content: String? = null
        var hash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 means a key outside options; its name and value are skipped so parsing
            // continues.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { content = this.stringAdapter.fromJson(reader); mask = mask and -2 }
                1 -> { hash = this.stringAdapter.fromJson(reader); mask = mask and -3 }
            }
        }
        reader.endObject()
        // -4 results when both bits 0 and 1 are cleared; a JSON with only content leaves -3, so
        // hash takes its default.
        return if (mask == -4) {
            WebviewTemplate(content, hash)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor = constructorRef ?: (WebviewTemplate::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
            localConstructor.newInstance(content, hash, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebviewTemplate?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content"); this.stringAdapter.toJson(writer, value_.content)
        writer.name("hash"); this.stringAdapter.toJson(writer, value_.hash)
        writer.endObject()
    }

    /**
     * Capacity 37 matches the 21-character prefix, the 15-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("WebviewTemplate")
            .append(')').toString()
    }
}
