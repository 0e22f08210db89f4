/*
 * Converts ReceiptCheckConfiguration to and from a JSON object with Moshi. fromJson matches each
 * key against a fixed options list; the key's index picks the property to fill and the bit to
 * clear in a mask, and unknown keys are skipped. If all seven keys were present, it calls the
 * primary constructor directly. Otherwise it reflects onto the Kotlin defaults constructor, caches
 * that lookup in constructorRef, and passes the mask so absent properties get their defaults.
 * toJson writes the same seven keys in the same order, each through the boxed Double adapter.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.subscription

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class ReceiptCheckConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiptCheckConfiguration>() {
    /**
     * Indices 0 to 6 of this list are the branches in fromJson and the mask bits 0 to 6.
     * Reordering the names changes which property each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success_interval",
        "failure_interval",
        "max_interval",
        "swa_success_interval",
        "swa_failure_interval",
        "swa_max_interval",
        "max_failure_interval",
    )
    /**
     * Asking for the boxed Double type gives Moshi's null-safe adapter, so a JSON null becomes a
     * Kotlin null. One instance serves all seven properties.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi
        .adapter(Double::class.javaObjectType, emptySet(), "successInterval")
    @Volatile
    private var constructorRef: Constructor<ReceiptCheckConfiguration>? = null

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter").append("(").append("ReceiptCheckConfiguration").append(")") }

    override fun fromJson(reader: JsonReader): ReceiptCheckConfiguration {
        var successInterval: Double? = null
        var failureInterval: Double? = null
        var maxInterval: Double? = null
        var swaSuccessInterval: Double? = null
        var swaFailureInterval: Double? = null
        var swaMaxInterval: Double? = null
        var maxFailureInterval: Double? = null
        // The mask starts with every bit set, and reading a key clears its bit. For example,
        // reading only success_interval and max_interval gives -1 and ~1 and ~4 = 0xFFFFFFFA,
        // which leaves bits 1, 3, 4, 5 and 6 set for the defaults constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit. The value stays null, which
                    // matches the default anyway.
                    successInterval = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    failureInterval = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    maxInterval = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    swaSuccessInterval = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    swaFailureInterval = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    swaMaxInterval = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    maxFailureInterval = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // 0xffffff80 is the mask with exactly the seven low bits cleared, meaning every known key
        // appeared at least once.
        reader.endObject()
        // Every field was read; otherwise the defaults constructor fills in the missing ones.
        if (mask0 == 0xffffff80.toInt()) {
            // This direct call needs no reflection.
            return ReceiptCheckConfiguration(
                successInterval = successInterval,
                failureInterval = failureInterval,
                maxInterval = maxInterval,
                swaSuccessInterval = swaSuccessInterval,
                swaFailureInterval = swaFailureInterval,
                swaMaxInterval = swaMaxInterval,
                maxFailureInterval = maxFailureInterval,
            )
        } else {
            // The parameter list of seven boxed Doubles, an int mask and a
            // DefaultConstructorMarker matches the synthetic constructor Kotlin generates for
            // default arguments. That constructor substitutes the default value for each parameter
            // whose mask bit is set.
            val localConstructorRef = constructorRef
                ?: ReceiptCheckConfiguration::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { constructorRef = it }
            // The marker argument is passed as null. The mask decides which of the values passed
            // just before it are replaced by defaults.
            return localConstructorRef.newInstance(
                successInterval,
                failureInterval,
                maxInterval,
                swaSuccessInterval,
                swaFailureInterval,
                swaMaxInterval,
                maxFailureInterval,
                mask0,
                null,
            )
        }
    }

    /**
     * A null value is rejected rather than written. Callers that need null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ReceiptCheckConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, including properties that are
        // null.
        writer.beginObject()
        writer.name("success_interval")
        nullableDoubleAdapter.toJson(writer, value_.successInterval)
        writer.name("failure_interval")
        nullableDoubleAdapter.toJson(writer, value_.failureInterval)
        writer.name("max_interval")
        nullableDoubleAdapter.toJson(writer, value_.maxInterval)
        writer.name("swa_success_interval")
        nullableDoubleAdapter.toJson(writer, value_.swaSuccessInterval)
        writer.name("swa_failure_interval")
        nullableDoubleAdapter.toJson(writer, value_.swaFailureInterval)
        writer.name("swa_max_interval")
        nullableDoubleAdapter.toJson(writer, value_.swaMaxInterval)
        writer.name("max_failure_interval")
        nullableDoubleAdapter.toJson(writer, value_.maxFailureInterval)
        writer.endObject()
    }
}
