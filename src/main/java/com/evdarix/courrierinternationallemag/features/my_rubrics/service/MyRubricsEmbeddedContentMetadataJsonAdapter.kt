/*
 * Reads and writes a MyRubricsEmbeddedContentMetadata as a JSON object with a single "hash" key,
 * and ignores any other key while reading. fromJson keeps a bitmask of the fields it actually saw.
 * When "hash" was present, it calls the plain constructor. Otherwise it calls the Kotlin
 * default-arguments constructor through reflection, caches that constructor, and lets the class
 * fill in its own default.
 */
package com.evdarix.courrierinternationallemag.features.my_rubrics.service

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [MyRubricsEmbeddedContentMetadata]
 */
class MyRubricsEmbeddedContentMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<MyRubricsEmbeddedContentMetadata>() {

    private val options = JsonReader.Options.of("hash")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hash")

    @Volatile
    private var constructorRef: Constructor<MyRubricsEmbeddedContentMetadata>? = null

    override fun fromJson(reader: JsonReader): MyRubricsEmbeddedContentMetadata? {
        reader.beginObject()
        var hash: String? = null
        // Every bit starts set. Clearing bit 0 records that "hash" was read. For {"hash":"a"},
        // mask becomes 0x1.inv() (-2); for {}, it stays -1.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hash = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()

        // With mask -1, bit 0 is still set, so the defaults constructor is told to use the
        // declared default for hash and to ignore the null passed in.
        return if (mask == 0x1.inv()) {
            val instance = MyRubricsEmbeddedContentMetadata(hash)
            instance
        } else {
            // The field is volatile, so a lookup done on one thread is seen by the others. Two
            // threads racing here both look up the same constructor, which does no harm.
            val localConstructorRef = this.constructorRef
                    ?: MyRubricsEmbeddedContentMetadata::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructorRef.newInstance(hash, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MyRubricsEmbeddedContentMetadata?) {
        if (value == null) {
            // Null is rejected here, so callers must wrap this adapter with nullSafe() to write
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("hash"); stringAdapter.toJson(writer, value.hash)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("MyRubricsEmbeddedContentMetadata").append(")")
        }
    }
}
