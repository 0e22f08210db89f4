/*
 * Converts ScreenTransition to and from a JSON object whose four integer fields are all required.
 * fromJson matches names against options in any order and fills nullable locals, and only after
 * endObject checks that each one was seen. toJson always writes all four keys in a fixed order.
 * One Int adapter, taken once from the given Moshi, serves every field in both directions.
 */
package fr.torralio.foundation.navigation.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenTransitionJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenTransition>() {
    /**
     * selectName returns the position of the matched name in this list, so the branches 0 to 3 in
     * fromJson must follow this order.
     */
    private val options = JsonReader.Options.of(
        "enterAnimation",
        "exitAnimation",
        "popEnterAnimation",
        "popExitAnimation"
    )

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, setOf<Annotation>(), "enterAnimation")
    override fun fromJson(reader: JsonReader): ScreenTransition {
        reader.beginObject()
        // Locals start as null so that a key absent from the JSON can be told apart from one that
        // was read.
        var enterAnimation: Int? = null
        var exitAnimation: Int? = null
        var popEnterAnimation: Int? = null
        var popExitAnimation: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a field throws unexpectedNull at once, while a missing
                // key is reported only later by missingProperty; if a key repeats, the last value
                // wins.
                0 -> enterAnimation = integerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "enterAnimation", "enterAnimation", reader
                    )
                1 -> exitAnimation = integerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "exitAnimation", "exitAnimation", reader
                    )
                2 -> popEnterAnimation = integerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "popEnterAnimation", "popEnterAnimation", reader
                    )
                3 -> popExitAnimation = integerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "popExitAnimation", "popExitAnimation", reader
                    )
                -1 -> {
                    // -1 means an unknown name; skipping both the name and its value keeps the
                    // reader aligned on the next key, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScreenTransition(
            enterAnimation = enterAnimation
                ?: throw Util.missingProperty("enterAnimation", "enterAnimation", reader),
            exitAnimation = exitAnimation
                ?: throw Util.missingProperty("exitAnimation", "exitAnimation", reader),
            popEnterAnimation = popEnterAnimation
                ?: throw Util.missingProperty("popEnterAnimation", "popEnterAnimation", reader),
            popExitAnimation = popExitAnimation
                ?: throw Util.missingProperty("popExitAnimation", "popExitAnimation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScreenTransition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enterAnimation")
        integerAdapter.toJson(writer, value_.enterAnimation)
        writer.name("exitAnimation")
        integerAdapter.toJson(writer, value_.exitAnimation)
        writer.name("popEnterAnimation")
        integerAdapter.toJson(writer, value_.popEnterAnimation)
        writer.name("popExitAnimation")
        integerAdapter.toJson(writer, value_.popExitAnimation)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16 for
        // "ScreenTransition" and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("ScreenTransition")
            append(')')
        }
    }
}
