/*
 * Reads a RangeMode from a JSON string, matching only the IN and OUT nameKey values. Any other
 * string, a non-string value or JSON null gives null.
 */
package fr.torralio.foundation.filters.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader as JsonReader2
import unnamed.StreamDirection as RangeMode
import com.squareup.moshi.ToJson

internal class RangeModeJsonAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader2): RangeMode? = when (jsonReader.readJsonValue() as? String) {
        RangeMode.IN.nameKey -> RangeMode.IN
        RangeMode.OUT.nameKey -> RangeMode.OUT
        else -> null
    }

    @ToJson
    fun toJson(mode: RangeMode?): String? = throw NotImplementedError()
}
