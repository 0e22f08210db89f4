/*
 * Converts OfferedArticleSharingConfigurationDefault to and from JSON. fromJson matches each key
 * against options, reads the list through itemsAdapter and the three strings through
 * stringAdapter, and clears one bit of a mask for each key it sees. If all four keys appear, it
 * calls the primary constructor. Otherwise it calls the Kotlin defaults constructor, found by
 * reflection and cached in constructorRef, so each missing property gets its declared default.
 * toJson writes all four keys in a fixed order.
 */
package fr.torralio.editorial.features.article.services.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OfferedArticleSharingConfigurationDefaultJsonAdapter(moshi: Moshi) :
    JsonAdapter<OfferedArticleSharingConfigurationDefault>() {
    /**
     * The position of each name is the index that selectName returns, and the when branches depend
     * on it: 0 items, 1 subject, 2 text, 3 url_suffix_template.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("items", "subject", "text",
            "url_suffix_template")

    private val itemsAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
            "items")

    /**
     * One String adapter is shared by subject, text and urlSuffixTemplate.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "subject")

    /**
     * Volatile makes a constructor found on one thread visible to the others; if two threads race,
     * the lookup just happens twice.
     */
    @Volatile
    private var constructorRef: Constructor<OfferedArticleSharingConfigurationDefault>? = null

    override fun fromJson(reader: JsonReader2): OfferedArticleSharingConfigurationDefault? {
        var items: List<String>? = null
        var subject: String? = null
        var text: String? = null
        var urlSuffixTemplate: String? = null
        // Every bit starts set, and each key that appears clears its own bit: items bit 0 (and
        // -2), subject bit 1 (-3), text bit 2 (-5), url_suffix_template bit 3 (-9). If a key
        // appears twice, the later value wins and the mask does not change.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mask = mask and -2
                    items = itemsAdapter.fromJson(reader)
                }

                1 -> {
                    mask = mask and -3
                    subject = stringAdapter.fromJson(reader)
                }

                2 -> {
                    mask = mask and -5
                    text = stringAdapter.fromJson(reader)
                }

                3 -> {
                    mask = mask and -9
                    urlSuffixTemplate = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all cleared, so every key was present. For example, if only
        // items and text are present, the mask is -1 and -2 and -5 = -6, so the else branch runs.
        return if (mask == -16) {
            OfferedArticleSharingConfigurationDefault(items, subject, text, urlSuffixTemplate)
        } else {
            // Some fields were absent: let the synthetic defaults constructor fill them in
            val localConstructor: Constructor<OfferedArticleSharingConfigurationDefault> =
                    this.constructorRef
                        ?: OfferedArticleSharingConfigurationDefault::class.java.getDeclaredConstructor(List::class.java,
                                String::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType, EmptySets.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
            // The set bits in the mask tell the defaults constructor which arguments to replace
            // with declared defaults. With mask -6, those are subject and urlSuffixTemplate. The
            // trailing null fills the marker parameter.
            localConstructor.newInstance(items, subject, text, urlSuffixTemplate, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter3,
        value: OfferedArticleSharingConfigurationDefault?,
    ) {
        // A null value is rejected here, not written as JSON null; callers that need null must
        // wrap the adapter in nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("url_suffix_template")
        stringAdapter.toJson(writer, value.urlSuffixTemplate)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(63) {
            append("GeneratedJsonAdapter(").append("OfferedArticleSharingConfigurationDefault").append(')')
        }
}
