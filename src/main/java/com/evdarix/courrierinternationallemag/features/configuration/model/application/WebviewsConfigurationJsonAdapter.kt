/*
 * Converts WebviewsConfiguration to and from JSON through Moshi, reading and writing the keys
 * ready_timeout and protected_media_id_allowed_domains. fromJson records which keys it saw in a
 * bit mask. When both keys were seen it calls the plain constructor; otherwise it calls the
 * reflective defaults constructor, which is looked up once and cached in constructorRef.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi

class WebviewsConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebviewsConfiguration>() {
    /**
     * Index order must match the when branches: 0 is ready_timeout and 1 is
     * protected_media_id_allowed_domains.
     */
    private val options: JsonReader2.Options =
            JsonReader2.Options.of("ready_timeout", "protected_media_id_allowed_domains")

    /**
     * javaObjectType asks Moshi for the boxed Double adapter, so a JSON null is read as null
     * instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "readyTimeOut")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "protectedMediaIdAllowedDomains")

    @Volatile
    private var constructorRef: Constructor<WebviewsConfiguration>? = null

    override fun fromJson(reader: JsonReader2): WebviewsConfiguration {
                var mask0 = -1
                reader.beginObject()
                var readyTimeOut:Double?=null
                var protectedMediaIdAllowedDomains:String?=null
                while (reader.hasNext()) {
                    when (reader.selectName(this.options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> {
                            // Both fields are nullable, so an explicit JSON null is stored and
                            // still clears the bit, unlike a missing key.
                            readyTimeOut=this.nullableDoubleAdapter.fromJson(reader)
                            mask0 = mask0 and 0x00000001.inv()
                        }
                        1 -> {
                            protectedMediaIdAllowedDomains=this.nullableStringAdapter.fromJson(reader)
                            mask0 = mask0 and 0x00000002.inv()
                        }
                    }
                }
                reader.endObject()
                // 0xFFFFFFFC is -1 with bits 0 and 1 cleared. With only ready_timeout present the
                // mask is 0xFFFFFFFE, so the defaults constructor supplies null for the domains.
                return if (mask0 == 0xFFFFFFFC.toInt()) {
                    //All parameters are present: invoke the constructor directly
                    WebviewsConfiguration(readyTimeOut, protectedMediaIdAllowedDomains)
                } else {
                    //At least one parameter has its default value: invoke the defaults constructor
                    //Reflection lookup
                    val localConstructor: Constructor<WebviewsConfiguration> = this.constructorRef
                            ?: WebviewsConfiguration::class.java.getDeclaredConstructor(
                                    java.lang.Double::class.java, java.lang.String::class.java,
                                    kotlin.Int::class.javaPrimitiveType, EmptySets.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                            }
                    // Arguments follow the synthetic signature: both values, then the mask saying
                    // which ones to default, then a null marker.
                    localConstructor.newInstance(readyTimeOut, protectedMediaIdAllowedDomains, mask0, null)
                }

    }

    /**
     * Both keys are always passed to the writer in this order; a null value throws unless the
     * adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter3, value_: WebviewsConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ready_timeout")
        nullableDoubleAdapter.toJson(writer, value_.readyTimeOut)

        writer.name("protected_media_id_allowed_domains")
        nullableStringAdapter.toJson(writer, value_.protectedMediaIdAllowedDomains)

        writer.endObject()
    }

    /**
     * Capacity 43 equals the length of the appended name.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(WebviewsConfiguration)") }
}
