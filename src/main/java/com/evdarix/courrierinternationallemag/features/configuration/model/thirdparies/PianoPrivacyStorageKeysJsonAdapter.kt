/*
 * Reads and writes PianoPrivacyStorageKeys as a JSON object with the keys keys and modes, both
 * parsed by one nullable string-list adapter. A two-bit mask records which keys appeared. If
 * either is missing, a constructor found by reflection takes the mask and supplies the defaults,
 * and it is kept in constructorRef for later calls.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PianoPrivacyStorageKeysJsonAdapter(moshi: Moshi) :
    JsonAdapter<PianoPrivacyStorageKeys>() {

    @Volatile
    private var constructorRef: Constructor<PianoPrivacyStorageKeys>? = null

    /**
     * selectName returns 0 for keys and 1 for modes, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keys", "modes")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "keys")

    /**
     * 45 is 21 prefix characters, 23 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PianoPrivacyStorageKeys").append(')')
    }

    override fun fromJson(reader: JsonReader): PianoPrivacyStorageKeys {
        var keys: List<String>? = null
        var modes: List<String>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    keys = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A repeated key overwrites the earlier list, and its bit stays cleared.
                    modes = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name and its value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has the bits with values 1 and 2 clear, so both keys were seen, even if their values
        // were null.
        return if (mask == -4) {
            PianoPrivacyStorageKeys(
                keys = keys,
                modes = modes
            )
        } else {
            // Some fields were missing: go through the synthetic defaults constructor
            val localConstructor: Constructor<PianoPrivacyStorageKeys> = this.constructorRef
                ?: PianoPrivacyStorageKeys::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // If only keys appeared, mask is -1 with 1 cleared, which gives -2, so modes takes its
            // default; null fills the marker parameter.
            localConstructor.newInstance(keys, modes, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PianoPrivacyStorageKeys?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keys")
        nullableListOfStringAdapter.toJson(writer, value_.keys)
        writer.name("modes")
        nullableListOfStringAdapter.toJson(writer, value_.modes)
        writer.endObject()
    }
}
