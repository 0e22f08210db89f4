/*
 * Maps a JSON string to a ConsentCategoryMode by comparing it with each constant's nameKey, and
 * writes a mode back out as that nameKey. Any other value reads as null.
 */
package fr.torralio.foundation.filters.adapters

import unnamed.ConsentCategoryMode
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.ToJson

internal class ConsentCategoryModeJsonAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader2): ConsentCategoryMode? = when (jsonReader.readJsonValue()
        as? String) {
        ConsentCategoryMode.ANY.nameKey -> ConsentCategoryMode.ANY
        ConsentCategoryMode.ALL.nameKey -> ConsentCategoryMode.ALL
        null -> null
        else -> null
    }

    @ToJson
    fun toJson(mode: ConsentCategoryMode?): String? = mode?.nameKey
}
