/*
 * Converts ArticleTextToSpeechContent to and from a JSON object with keys enabled and audio_track,
 * tracking which keys were seen in a two-bit mask. enabled is a non-null Boolean: a null read for
 * it aborts parsing, while a missing key falls back to the constructor's default. When both keys
 * are present the constructor is called directly; otherwise the cached defaults constructor is
 * used.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ArticleTextToSpeechContentJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleTextToSpeechContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "audio_track")

    private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    private val audioTrackMapAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "audioTrackMap")

    @Volatile
    private var constructorRef: Constructor<ArticleTextToSpeechContent>? = null

    override fun fromJson(reader: JsonReader): ArticleTextToSpeechContent? {
        // Starts as false so the reflective call never passes null into the primitive boolean
        // slot. When the key is absent, its mask bit stays set and the declared default replaces
        // this value.
        var enabled: Boolean? = false
        var audioTrackMap: Map<String, Any>? = null
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result throws the exception built by Util.unexpectedNull from the
                    // property name, the JSON key and the reader, rather than storing null in a
                    // non-null property.
                    enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                            "enabled",
                            reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    audioTrackMap = audioTrackMapAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -4) {
            // The !! cannot fail here: mask0 == -4 means enabled was read, and a null read would
            // already have thrown above.
            ArticleTextToSpeechContent(enabled!!, audioTrackMap)
        } else {
            // The non-null Boolean parameter is a primitive boolean in the JVM signature, so it is
            // looked up with javaPrimitiveType. The map is looked up as the erased java.util.Map.
            val constructor = constructorRef ?: ArticleTextToSpeechContent::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, MutableMap::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
            constructor.newInstance(enabled, audioTrackMap, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ArticleTextToSpeechContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        // enabled is non-null, so it always gets a value; how a null audio_track is written is
        // left to its delegate and to the writer.
        enabledAdapter.toJson(writer, value.enabled)
        writer.name("audio_track")
        audioTrackMapAdapter.toJson(writer, value.audioTrackMap)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 = 21 prefix characters + 26 for ArticleTextToSpeechContent + 1 closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("ArticleTextToSpeechContent").append(')')
        }
    }
}
