/*
 * Converts CustomBrowserConfiguration to and from JSON with Moshi, using one nullable-string
 * adapter for both fields. fromJson records in a bit mask which of the two keys it read and picks
 * a constructor by that mask. toJson always writes both keys in the same order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import java.io.IOException
import java.lang.reflect.Constructor

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter

class CustomBrowserConfigurationJsonAdapter(moshi: Moshi):
    JsonAdapter<CustomBrowserConfiguration>() {
    /**
     * Index order here matches the when branches: 0 is handle_action_allowed_domains and 1 is
     * internal_domains. Unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("handle_action_allowed_domains", "internal_domains")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "handleActionAllowedDomains")

    @Volatile
    private var constructorRef: Constructor<CustomBrowserConfiguration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"CustomBrowserConfiguration"})"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CustomBrowserConfiguration {
        var handleActionAllowedDomains: String? = null
        var internalDomains: String? = null
        // Starts at -1 with all bits set; bit 0 or 1 is cleared when its key is read, whether the
        // value is a string or null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    handleActionAllowedDomains = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    internalDomains = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffffc means both keys were read. If only internal_domains appears, the mask is
        // 0xfffffffe and handleActionAllowedDomains takes its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            CustomBrowserConfiguration(handleActionAllowedDomains, internalDomains)
        } else {
            // Falls back to Kotlin's defaults constructor, which is found once by reflection and
            // cached. It reads the mask to know which fields to default.
            val localConstructor: Constructor<CustomBrowserConfiguration> = this.constructorRef ?:
            CustomBrowserConfiguration::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(handleActionAllowedDomains, internalDomains, mask0,
                null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CustomBrowserConfiguration?) {
        // A null argument throws; use nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("handle_action_allowed_domains")
        nullableStringAdapter.toJson(writer, value_.handleActionAllowedDomains)
        writer.name("internal_domains")
        nullableStringAdapter.toJson(writer, value_.internalDomains)
        writer.endObject()
    }

}
