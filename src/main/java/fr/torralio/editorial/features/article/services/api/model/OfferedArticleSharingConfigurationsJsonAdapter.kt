/*
 * Converts OfferedArticleSharingConfigurations to and from JSON, with the single key "default"
 * handled by the nested configuration adapter. fromJson skips any unknown key. It records whether
 * "default" appeared by clearing bit 0 of a mask. If the key appeared, it uses the primary
 * constructor; otherwise it uses the reflective defaults constructor, cached in constructorRef.
 */
package fr.torralio.editorial.features.article.services.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi

class OfferedArticleSharingConfigurationsJsonAdapter(moshi: Moshi) :
    JsonAdapter<OfferedArticleSharingConfigurations>() {
    /**
     * Index 0 is the only match, and the when branch below relies on it.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("default")

    private val defaultConfigAdapter: JsonAdapter<OfferedArticleSharingConfigurationDefault?> =
            moshi.adapter(OfferedArticleSharingConfigurationDefault::class.java, setOf(), "default")

    /**
     * Volatile shares the cached constructor across threads; a race only repeats the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OfferedArticleSharingConfigurations>? = null

    override fun fromJson(reader: JsonReader2): OfferedArticleSharingConfigurations? {
        var defaultConfig: OfferedArticleSharingConfigurationDefault? = null
        // If "default" is read, -1 and -2 gives -2. If the key never appears, the mask stays -1.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mask = mask and -2
                    defaultConfig = defaultConfigAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unknown name is not consumed by selectName, so both the name and its
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A present key, even one with an explicit JSON null, reaches the primary constructor with
        // whatever defaultConfigAdapter returned.
        return if (mask == -2) {
            OfferedArticleSharingConfigurations(defaultConfig)
        } else {
            // The field was absent: let the synthetic defaults constructor fill it in
            val localConstructor: Constructor<OfferedArticleSharingConfigurations> =
                    this.constructorRef
                        ?: OfferedArticleSharingConfigurations::class.java.getDeclaredConstructor(OfferedArticleSharingConfigurationDefault::class.java,
                                Int::class.javaPrimitiveType, EmptySets.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
            // Mask -1 has bit 0 set, so the constructor uses the declared default for the missing
            // "default" key; null fills the marker slot.
            localConstructor.newInstance(defaultConfig, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter3,
        value: OfferedArticleSharingConfigurations?,
    ) {
        // A null top-level value throws; nullSafe is needed to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        defaultConfigAdapter.toJson(writer, value.default)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(57) {
            append("GeneratedJsonAdapter(").append("OfferedArticleSharingConfigurations").append(')')
        }
}
