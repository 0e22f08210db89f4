/*
 * Maps a JSON "type" string to a TabType by comparing it with each nameKey, and writes a TabType
 * back as its nameKey.
 */
package com.evdarix.courrierinternationallemag.features.configuration.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

@StabilityInferred(parameters = 1)
class TabBarTypeAdapter : JsonAdapter<TabType>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader): TabType {
        val type = jsonReader.readJsonValue() as? String
        // Unknown strings, non-string values and null all fall back to WEB_VIEW, so reading never
        // fails on an unexpected type, e.g. "foo" gives WEB_VIEW.
        return when (type) {
            TabType.PAGER.nameKey -> TabType.PAGER
            TabType.MON_COURRIER.nameKey -> TabType.MON_COURRIER
            TabType.SETTINGS.nameKey -> TabType.SETTINGS
            TabType.WEB_VIEW.nameKey -> TabType.WEB_VIEW
            else -> TabType.WEB_VIEW
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, type: TabType?) {
        if (type == null) {
            writer.nullValue()
            return
        }

        writer.value(type.nameKey)
    }
}
