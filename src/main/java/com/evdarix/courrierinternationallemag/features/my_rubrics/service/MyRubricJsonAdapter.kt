/*
 * A Moshi adapter that converts a MyRubric to and from a JSON object. Reading matches each key
 * against a fixed options table and decodes it with a shared int or string adapter, skipping
 * unknown keys. Only after the object closes is the rubric built, failing if any field never
 * appeared. Writing emits the three fields in a fixed order and rejects a null value.
 */
package com.evdarix.courrierinternationallemag.features.my_rubrics.service

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class MyRubricJsonAdapter(moshi: Moshi) : JsonAdapter<MyRubric>() {

    /**
     * The position of each name here is the number selectName returns in fromJson, so 0, 1 and 2
     * must stay index, slug and title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index", "slug", "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")
    /**
     * One adapter serves both slug and title; the "slug" argument is only the property name handed
     * to Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slug")

    override fun fromJson(reader: JsonReader): MyRubric? {
        var index: Int? = null
        var slug: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails here with unexpectedNull, while a key that
                // is absent fails later with missingProperty; if a key repeats, its last value
                // wins.
                0 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null means its key never appeared, for example an object with only slug
        // and title fails on index.
        return MyRubric(
            index = index ?: throw Util.missingProperty("index", "index", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MyRubric?) {
        // The nullable signature comes from JsonAdapter, but null is refused here instead of being
        // written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MyRubric").append(')')
    }
}
