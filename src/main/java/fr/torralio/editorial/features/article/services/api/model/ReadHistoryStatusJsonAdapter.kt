/*
 * Converts ReadHistoryStatus to and from JSON. Both string keys are read through one shared
 * stringAdapter, and unknown keys are skipped. A mask records which keys appeared: if both did,
 * the primary constructor is used; otherwise the reflective defaults constructor, cached in
 * constructorRef, fills in what is missing. toJson always writes elementId and then elementType.
 */
package fr.torralio.editorial.features.article.services.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi

class ReadHistoryStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ReadHistoryStatus>() {
    /**
     * selectName returns 0 for elementId and 1 for elementType, matching the when branches.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("elementId", "elementType")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "elementId")

    /**
     * Volatile publishes the cached constructor to other threads; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReadHistoryStatus>? = null

    override fun fromJson(reader: JsonReader2): ReadHistoryStatus? {
        var elementId: String? = null
        var elementType: String? = null
        // elementId clears bit 0 (and -2) and elementType clears bit 1 (and -3). For example, with
        // only elementType present, the mask ends at -3.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mask = mask and -2
                    elementId = stringAdapter.fromJson(reader)
                }

                1 -> {
                    mask = mask and -3
                    elementType = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unmatched name is left unconsumed by selectName, so both the name and its
                    // value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared. With mask -3, bit 0 is still set, so the defaults
        // constructor supplies elementId.
        return if (mask == -4) {
            ReadHistoryStatus(elementId, elementType)
        } else {
            // Some fields were absent: let the synthetic defaults constructor fill them in
            val localConstructor: Constructor<ReadHistoryStatus> = this.constructorRef
                    ?: ReadHistoryStatus::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, EmptySets.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
            // The mask bits choose which arguments take their defaults; null fills the marker
            // parameter.
            localConstructor.newInstance(elementId, elementType, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter3, value: ReadHistoryStatus?) {
        // A null value throws instead of writing JSON null unless the adapter is wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("elementId")
        stringAdapter.toJson(writer, value.elementId)
        writer.name("elementType")
        stringAdapter.toJson(writer, value.elementType)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("ReadHistoryStatus").append(')')
        }
}
