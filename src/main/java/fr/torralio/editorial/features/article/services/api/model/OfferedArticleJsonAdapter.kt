/*
 * Converts OfferedArticle to and from JSON with Moshi, handing the single sharing_configurations
 * value to Moshi's adapter for OfferedArticleSharingConfigurations. fromJson notes in a one-bit
 * mask whether the key appeared and then picks the plain constructor or the cached default-filling
 * one. toJson always writes the key.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OfferedArticleJsonAdapter(moshi: Moshi) : JsonAdapter<OfferedArticle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sharing_configurations")

    private val sharingConfigurationsAdapter: JsonAdapter<OfferedArticleSharingConfigurations?> =
        moshi.adapter(
            OfferedArticleSharingConfigurations::class.java,
            emptySet(), "sharingConfigurations"
        )

    /**
     * 36 is 21 prefix characters, 14 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OfferedArticle")
        append(')')
    }

    /**
     * Shared across threads; concurrent first lookups may each store the constructor, which only
     * repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<OfferedArticle>? = null

    override fun fromJson(reader: JsonReader): OfferedArticle? {
        reader.beginObject()
        var sharingConfigurations: OfferedArticleSharingConfigurations? = null
        // Only bit 1 is used: reading sharing_configurations turns -1 into -2, while an object
        // without that key, such as {}, leaves -1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sharingConfigurations = this.sharingConfigurationsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means the key was seen, even if its value was null.
        return if (mask0 == -2) {
            OfferedArticle(sharingConfigurations)
        } else {
            // Missing fields are filled with their defaults by the synthetic constructor.
            var localConstructorRef: Constructor<OfferedArticle>? = this.constructorRef
            localConstructorRef ?: OfferedArticle::class.java.getDeclaredConstructor(
                OfferedArticleSharingConfigurations::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { localConstructorRef = it; constructorRef = it }
            // Reached for -1: the set bit makes the synthetic constructor use the declared default
            // null, and the trailing null is the marker parameter.
            localConstructorRef!!.newInstance(sharingConfigurations, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: OfferedArticle?
    ) {
        // Null input is rejected; wrap with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sharing_configurations")
        this.sharingConfigurationsAdapter.toJson(writer, value.sharingConfigurations)
        writer.endObject()
    }
}
