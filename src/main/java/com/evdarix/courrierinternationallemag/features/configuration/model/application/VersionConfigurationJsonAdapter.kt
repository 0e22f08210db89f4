/*
 * Converts VersionConfiguration to and from JSON through Moshi. fromJson walks the object's keys
 * and reads each known value with a delegate adapter. For each key it sees, it clears that key's
 * bit in a mask. If all three keys were seen it calls the plain constructor; otherwise it calls
 * the Kotlin defaults constructor, which is found by reflection once and then cached, so missing
 * keys take their declared defaults. toJson writes the same keys back.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VersionConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VersionConfiguration>() {
    /**
     * selectName returns the index into this list, so this order must match the when branches in
     * fromJson; keys not listed here yield -1.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of("target", "deprecated", "discontinued")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "target")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "deprecated")

    @Volatile
    private var constructorRef: Constructor<VersionConfiguration>? = null

    override fun fromJson(reader: JsonReader2): VersionConfiguration {

                // Placeholder only: when target is absent its bit stays set, and the defaults
                // constructor ignores this 0 and uses 19.
                var integer:Int? = 0
                var mask0 = -1
                reader.beginObject()
                var deprecated:List<String>?=null
                var discontinued:List<String>?=null
                while (reader.hasNext()) {
                    when (reader.selectName(this.options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> {
                            // A JSON null for target is rejected with an exception rather than
                            // stored.
                            integer = intAdapter.fromJson(reader) ?: throw EmptySets.unexpectedNull("target", "target", reader)

                            mask0 = mask0 and 0x00000001.inv()
                        }
                        1 -> {
                            deprecated=this.nullableListOfStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0x00000002.inv()
                        }
                        2 -> {
                            discontinued=this.nullableListOfStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0x00000004.inv()
                        }
                    }
                }
                reader.endObject()
                // Bits 0 to 2 all cleared means all three keys were read. For example, with only
                // target and deprecated present the mask is 0xFFFFFFFC, so bit 2 stays set and
                // discontinued gets its default null.
                return if (mask0 == 0xFFFFFFF8.toInt()) {
                    //All parameters are present: invoke the constructor directly
                    VersionConfiguration(integer!!, deprecated, discontinued)
                } else {
                    //At least one parameter has its default value: invoke the defaults constructor
                    //Reflection lookup
                    val localConstructor: Constructor<VersionConfiguration> = this.constructorRef
                            ?: VersionConfiguration::class.java.getDeclaredConstructor(java.lang.Integer.TYPE,
                                    List::class.java, List::class.java, java.lang.Integer.TYPE, EmptySets.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                            }
                    // The trailing null fills the marker parameter that singles out the synthetic
                    // defaults constructor.
                    localConstructor.newInstance(integer, deprecated, discontinued, mask0, null)
                }

    }

    /**
     * Writes all three keys in a fixed order; a null value throws unless the adapter is wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter3, value_: VersionConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        intAdapter.toJson(writer, value_.target)

        writer.name("deprecated")
        nullableListOfStringAdapter.toJson(writer, value_.deprecated)

        writer.name("discontinued")
        nullableListOfStringAdapter.toJson(writer, value_.discontinued)

        writer.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(VersionConfiguration)") }
}
