/*
 * Reads and writes PianoPrivacyProperties as a JSON object with the keys properties, events and
 * modes, all parsed by one shared adapter for nullable string lists. fromJson notes in a bitmask
 * which keys appeared and uses the plain constructor only when all three did. Otherwise a
 * constructor found by reflection takes the mask and fills in the rest with defaults; that
 * constructor is cached in constructorRef.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PianoPrivacyPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<PianoPrivacyProperties>() {

    @Volatile
    private var constructorRef: Constructor<PianoPrivacyProperties>? = null

    /**
     * The index order must match branches 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("properties", "events", "modes")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "properties")

    /**
     * 44 is 21 prefix characters, 22 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PianoPrivacyProperties").append(')')
    }

    override fun fromJson(reader: JsonReader): PianoPrivacyProperties {
        var properties: List<String>? = null
        var events: List<String>? = null
        var modes: List<String>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    properties = nullableListOfStringAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null still counts as
                    // present.
                    mask = mask and 1.inv()
                }
                1 -> {
                    events = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    modes = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // selectName does not consume an unknown name, so the name and its value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means the bits with values 1, 2 and 4 are all clear, so every key was present.
        return if (mask == -8) {
            PianoPrivacyProperties(
                properties = properties,
                events = events,
                modes = modes
            )
        } else {
            // Some fields were missing: go through the synthetic defaults constructor
            val localConstructor: Constructor<PianoPrivacyProperties> = this.constructorRef
                ?: PianoPrivacyProperties::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With only modes present, mask is -1 with 1 and 2 cleared, which gives -4, so
            // properties and events take their defaults.
            localConstructor.newInstance(properties, events, modes, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PianoPrivacyProperties?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        nullableListOfStringAdapter.toJson(writer, value_.properties)
        writer.name("events")
        nullableListOfStringAdapter.toJson(writer, value_.events)
        writer.name("modes")
        nullableListOfStringAdapter.toJson(writer, value_.modes)
        writer.endObject()
    }
}
