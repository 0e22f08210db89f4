/*
 * Converts ConsentlessConfiguration to and from JSON with Moshi. fromJson hands each known key to
 * a nested adapter built at construction and marks the keys it sees in a bit mask, which then
 * chooses between the plain constructor and Kotlin's defaults constructor. toJson writes all three
 * keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import java.io.IOException
import java.lang.reflect.Constructor

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter

class ConsentlessConfigurationJsonAdapter(moshi: Moshi):
    JsonAdapter<ConsentlessConfiguration>() {
    /**
     * selectName gives a key's index in this list, or -1 for any other key, so the when branches
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exempt_event_properties", "exempt_user_properties", "enabled")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "exemptEventProperties")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<ConsentlessConfiguration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ConsentlessConfiguration"})"

    override fun fromJson(reader: JsonReader): ConsentlessConfiguration {
        var exemptEventProperties: List<String>? = null
        var exemptUserProperties: List<String>? = null
        var enabled: Boolean = false
        // All bits start set; reading key 0, 1 or 2 clears bit 0, 1 or 2, even when the value is a
        // JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    exemptEventProperties = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    exemptUserProperties = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for enabled throws rather than yielding false.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three keys were seen. With only enabled present the mask is
        // 0xfffffffb, so both lists take their defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            ConsentlessConfiguration(exemptEventProperties, exemptUserProperties, enabled)
        } else {
            // The defaults constructor takes the mask after the fields and uses the default for
            // each parameter whose bit is still set. The reflected constructor is cached for later
            // calls.
            val localConstructor: Constructor<ConsentlessConfiguration> = this.constructorRef ?:
            ConsentlessConfiguration::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(exemptEventProperties, exemptUserProperties, enabled, mask0,
                null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ConsentlessConfiguration?) {
        // Null values throw; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exempt_event_properties")
        nullableListOfStringAdapter.toJson(writer, value_.exemptEventProperties)
        writer.name("exempt_user_properties")
        nullableListOfStringAdapter.toJson(writer, value_.exemptUserProperties)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }

}
