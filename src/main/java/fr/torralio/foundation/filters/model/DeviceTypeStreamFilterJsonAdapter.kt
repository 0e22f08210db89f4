/*
 * Converts DeviceTypeStreamFilter to and from a JSON object with the keys "type" and
 * "device_type", handing each value to an adapter fetched from the Moshi instance once, at
 * construction. fromJson gathers values into nullable locals while keys arrive in any order, and
 * builds the filter only after the object closes. toJson always writes both keys in a fixed order.
 * Both keys are required on read: the constructor defaults are never used here, so a missing key
 * throws instead of falling back.
 */
package fr.torralio.foundation.filters.model

import unnamed.DeviceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("FunctionName")
internal class DeviceTypeStreamFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceTypeStreamFilter>() {

    /**
     * Index order here is what selectName returns: 0 for "type", 1 for "device_type" and -1 for
     * any other key. The when in fromJson depends on these positions, so reordering the list
     * silently swaps the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "device_type"
    )

    private val typeAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "type"
    )

    private val deviceTypeAdapter: JsonAdapter<DeviceType> = moshi.adapter(
        DeviceType::class.java,
        emptySet(),
        "deviceType"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DeviceTypeStreamFilter)"

    override fun fromJson(reader: JsonReader): DeviceTypeStreamFilter {
        var types: List<String>? = null
        var deviceType: DeviceType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value. An explicit JSON null throws
            // through unexpectedNull rather than leaving the local unset.
            when (reader.selectName(options)) {
                0 -> types = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                1 -> deviceType = deviceTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "deviceType",
                            "device_type",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"device_type": ...} with no "type" key reaches here with types still null, so
        // missingProperty reports "type" and the exception is thrown before any filter exists.
        return DeviceTypeStreamFilter(
                type = types ?: throw Util.missingProperty(
                        "type",
                        "type",
                        reader
                ),
                deviceType = deviceType ?: throw Util.missingProperty(
                        "deviceType",
                        "device_type",
                        reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceTypeStreamFilter?) {
        // Null is refused outright, and a caller that must write null wraps this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(
            writer,
            value_.type
        )
        writer.name("device_type")
        deviceTypeAdapter.toJson(
            writer,
            value_.deviceType
        )
        writer.endObject()
    }
}
