/*
 * Turns a JSON string into a Regex through StreamFilterJsonHelper.parseRegex. A JSON null or a
 * non-string value short-circuits to null before any parsing.
 */
package fr.torralio.foundation.filters.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader as JsonReader2
import unnamed.StreamFilterJsonHelper
import com.squareup.moshi.ToJson

internal class RegexJsonAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader2): Regex? = jsonReader.readJsonValue()
        ?.let { it as? String }
        ?.let { StreamFilterJsonHelper.parseRegex(it) }

    @ToJson
    fun toJson(mode: Regex?): String? = throw NotImplementedError()
}
