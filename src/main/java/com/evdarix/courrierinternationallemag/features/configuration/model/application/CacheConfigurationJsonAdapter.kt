/*
 * Reads and writes CacheConfiguration as a JSON object with two nullable numeric keys, both
 * handled by one shared Double adapter. Reading tracks which keys appeared in a two-bit mask. With
 * both keys present, the public constructor is used. Otherwise a default-arguments constructor is
 * found by reflection, cached after first use, and given the mask so that missing properties fall
 * back to their null defaults.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adaptateur JSON Moshi pour la classe [CacheConfiguration].
 */
internal class CacheConfigurationJsonAdapter(moshi: Moshi): JsonAdapter<CacheConfiguration>() {


    private val options = JsonReader.Options.of(
        "article_max_stale",
        "article_display_timeout",
    )
    private val nullableDoubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "articleMaxStale",
    )

    @Volatile
    private var constructorRef: Constructor<CacheConfiguration>? = null


    /**
     * Unknown keys are skipped. Since both defaults are null, an absent key and an explicit JSON
     * null end up as the same value.
     */
    override fun fromJson(reader: JsonReader): CacheConfiguration {
        var mask0 = -1
        reader.beginObject()
        var articleMaxStale: Double? = null
        var articleDisplayTimeout: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articleMaxStale = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    articleDisplayTimeout = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC has only bits 0 and 1 cleared, so this branch runs only when both keys were
        // read. A document with just article_max_stale leaves mask0 at 0xFFFFFFFE, and the set bit
        // 1 tells the constructor to default articleDisplayTimeout.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            CacheConfiguration(
                articleMaxStale = articleMaxStale,
                articleDisplayTimeout = articleDisplayTimeout,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructorRef =
                this.constructorRef ?: CacheConfiguration::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            constructorRef.newInstance(
                articleMaxStale,
                articleDisplayTimeout,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CacheConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article_max_stale")
        nullableDoubleAdapter.toJson(
            writer,
            value_.articleMaxStale,
        )
        writer.name("article_display_timeout")
        nullableDoubleAdapter.toJson(
            writer,
            value_.articleDisplayTimeout,
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the exact length: 21 characters of prefix, 18 of class name and 1 for the closing
        // parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("CacheConfiguration")
            append(')')
        }
    }
}
