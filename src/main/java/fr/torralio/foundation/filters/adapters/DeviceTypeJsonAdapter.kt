/*
 * Reads a DeviceType from a JSON string by matching PHONE or TABLET against its nameKey. Anything
 * else, including non-string values and JSON null, becomes null.
 */
package fr.torralio.foundation.filters.adapters

import unnamed.DeviceType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.ToJson

internal class DeviceTypeJsonAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader2): DeviceType? = when (jsonReader.readJsonValue()
        as? String) {
        DeviceType.PHONE.nameKey -> DeviceType.PHONE
        DeviceType.TABLET.nameKey -> DeviceType.TABLET
        else -> null
    }

    @ToJson
    fun toJson(mode: DeviceType?): String? = throw NotImplementedError()
}
