/*
 * Reads a MatchMode from a JSON string, matching only the ANY and ALL nameKey values. Any other
 * string, a non-string value or JSON null gives null.
 */
package fr.torralio.foundation.filters.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader as JsonReader2
import unnamed.MatchMode
import com.squareup.moshi.ToJson

internal class UserModeJsonAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader2): MatchMode? = when (jsonReader.readJsonValue()
        as? String) {
        MatchMode.ANY.nameKey -> MatchMode.ANY
        MatchMode.ALL.nameKey -> MatchMode.ALL
        else -> null
    }

    @ToJson
    fun toJson(mode: MatchMode?): String? = throw NotImplementedError()
}
