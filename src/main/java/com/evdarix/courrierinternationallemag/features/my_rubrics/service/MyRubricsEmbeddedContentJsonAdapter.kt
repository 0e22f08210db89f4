/*
 * A Moshi adapter for MyRubricsEmbeddedContent. Reading records in a bitmask which of the two keys
 * appeared and skips any other key. When both appeared, the object is built with the primary
 * constructor. Otherwise a reflective constructor that takes the mask and applies Kotlin defaults
 * is used, looked up once and then cached. Writing always emits both names.
 */
package com.evdarix.courrierinternationallemag.features.my_rubrics.service

import androidx.compose.runtime.internal.StabilityInferred

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class MyRubricsEmbeddedContentJsonAdapter(moshi: Moshi) : JsonAdapter<MyRubricsEmbeddedContent?>() {

    private val options: JsonReader.Options = JsonReader.Options.of("metadata", "rubrics")
    private val metadataAdapter: JsonAdapter<MyRubricsEmbeddedContentMetadata?> = moshi.adapter(MyRubricsEmbeddedContentMetadata::class.java, emptySet(), "metadata")
    /**
     * The map adapter is built from the parameterized type Map<String, MyRubric>, so each map
     * value is read through Moshi's MyRubric adapter.
     */
    private val rubricsAdapter: JsonAdapter<Map<String, MyRubric>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, MyRubric::class.java), emptySet(), "rubrics")

    /**
     * Volatile makes a constructor cached on one thread visible to others; two threads may both
     * look it up, which only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<MyRubricsEmbeddedContent>? = null

    override fun fromJson(reader: JsonReader): MyRubricsEmbeddedContent? {
        var metadata: MyRubricsEmbeddedContentMetadata? = null
        var rubrics: Map<String, MyRubric>? = null
        // Every bit starts set, and bit 0 (metadata) or bit 1 (rubrics) is cleared when its key is
        // read, even if its value is null. With only rubrics present, -1 and 0xfffffffd gives
        // 0xfffffffd, which is not 0xfffffffc, so defaults are used for metadata.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    rubrics = rubricsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties present: use the primary constructor, otherwise the synthetic defaults one
        return if (mask0 == 0xfffffffc.toInt()) {
            MyRubricsEmbeddedContent(
                metadata = metadata,
                rubrics = rubrics
            )
        } else {
            // The signature matches the defaults constructor's parameters: both properties, then
            // the int mask, then the marker type.
            val localConstructor: Constructor<MyRubricsEmbeddedContent> = this.constructorRef
                ?: MyRubricsEmbeddedContent::class.java.getDeclaredConstructor(
                    MyRubricsEmbeddedContentMetadata::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                metadata,
                rubrics,
                mask0,
                null
            )
        }
    }

    /**
     * Both names are written even when a field is null, and the nested adapters decide how that
     * null is encoded.
     */
    override fun toJson(writer: JsonWriter, value: MyRubricsEmbeddedContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.name("rubrics")
        rubricsAdapter.toJson(writer, value.rubrics)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MyRubricsEmbeddedContent").append(')')
    }
}
