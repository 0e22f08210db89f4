/*
 * Converts EditorialContentTextToSpeechContent to and from JSON with Moshi. fromJson reads enabled
 * as a boxed Boolean and audio_track as a map of untyped values. It records the keys present in a
 * mask, which picks the plain constructor or the cached default-filling one. toJson writes both
 * names.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EditorialContentTextToSpeechContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<EditorialContentTextToSpeechContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "audio_track")

    /**
     * The boxed Boolean type lets a JSON null reach the nullable field instead of being read as a
     * primitive.
     */
    private val enabledAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "enabled"
    )

    /**
     * Values are typed as Any, so Moshi's object adapter decides their runtime types, such as
     * nested maps, lists, strings, doubles or booleans.
     */
    private val audioTrackMapAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            Any::class.java
        ),
        emptySet(), "audioTrackMap"
    )

    /**
     * 57 is 21 prefix characters, 35 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("EditorialContentTextToSpeechContent")
        append(')')
    }

    @Volatile
    private var constructorRef: Constructor<EditorialContentTextToSpeechContent>? = null

    override fun fromJson(reader: JsonReader): EditorialContentTextToSpeechContent? {
        reader.beginObject()
        var enabled: Boolean? = null
        var audioTrackMap: Map<String, Any>? = null
        // Bit 1 marks enabled and bit 2 audio_track; for enabled a missing key keeps bit 1 set so
        // the default false applies, while "enabled": null clears it and stores null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    enabled = this.enabledAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    audioTrackMap = this.audioTrackMapAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both keys appeared.
        return if (mask0 == -4) {
            EditorialContentTextToSpeechContent(enabled, audioTrackMap)
        } else {
            // Missing fields are filled with their defaults by the synthetic constructor.
            var localConstructorRef: Constructor<EditorialContentTextToSpeechContent>? = this.constructorRef
            localConstructorRef ?: EditorialContentTextToSpeechContent::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { localConstructorRef = it; constructorRef = it }
            // With only audio_track present the mask is -1 & ~2 = -3, so enabled becomes false;
            // the trailing null fills the marker parameter.
            localConstructorRef!!.newInstance(enabled, audioTrackMap, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: EditorialContentTextToSpeechContent?
    ) {
        // Null input is rejected rather than written; nullSafe() wrapping covers nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        this.enabledAdapter.toJson(writer, value.enabled)
        writer.name("audio_track")
        this.audioTrackMapAdapter.toJson(writer, value.audioTrackMap)
        writer.endObject()
    }
}
