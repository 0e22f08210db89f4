/*
 * Maps a PagerItemType to and from its nameKey string in JSON, so RUBRIC is read from and written
 * as "rubric".
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import com.squareup.moshi.FromJson as FromJsonAnnotation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import unnamed.MethodAnnotation

class PagerItemTypeAdapter : JsonAdapter<PagerItemType>() {
    @FromJsonAnnotation
    override fun fromJson(jsonReader: JsonReader2) =
        when (jsonReader.readJsonValue() as? String) {
            PagerItemType.WEBVIEW.nameKey -> { PagerItemType.WEBVIEW }
            PagerItemType.RUBRIC.nameKey -> { PagerItemType.RUBRIC }
            PagerItemType.MY_RUBRICS.nameKey -> { PagerItemType.MY_RUBRICS }
            else -> { PagerItemType.WEBVIEW }
        }

    @MethodAnnotation
    override fun toJson(
        writer: JsonWriter3,
        type: PagerItemType?,
    ) {
        // A null type is written as JSON null; otherwise the nameKey is written, so MY_RUBRICS
        // becomes "my_rubrics".
        if (type == null) {
            writer.nullValue()
        } else {
            writer.value(type.nameKey)
        }
    }
}
