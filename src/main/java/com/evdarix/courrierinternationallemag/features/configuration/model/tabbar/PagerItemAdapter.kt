/*
 * Converts JSON pager items to one of three PagerItem subtypes and back, choosing the subtype from
 * the object's "type" string. fromJson reads the whole value as a map and drops items that lack a
 * non-empty id or title. It then passes the map to the Moshi adapter for the matching subtype,
 * while toJson chooses that adapter by runtime class. FACTORY creates this adapter for PagerItem,
 * and the adapter uses the same Moshi instance to look up the subtype adapters.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.FromJson as FromJsonAnnotation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import unnamed.Logger2
import unnamed.MethodAnnotation
import com.squareup.moshi.Moshi
import unnamed.StreamFilterJsonHelper
import com.squareup.moshi.Types

class PagerItemAdapter constructor(
    val moshi: Moshi,
) : JsonAdapter<PagerItem>() {
    @FromJsonAnnotation
    override fun fromJson(jsonReader: JsonReader2): PagerItem? {
        // The whole value is read first, so the reader moves past it even when null is returned
        // below; a non-object value gives a null map, which then reaches the null branch of the
        // type switch.
        val jsonObject = jsonReader.readJsonValue() as? Map<String?, Any?>
        var pagerItem: PagerItem? = null
        val id = StreamFilterJsonHelper.getString("id", jsonObject)
        val title = StreamFilterJsonHelper.getString("title", jsonObject)
        // An item without an id or title becomes null instead of failing the surrounding parse.
        if (id.isNullOrEmpty() || title.isNullOrEmpty()) {
            return pagerItem
        }
        // Log if error check stacktrace
        pagerItem =
            when (jsonObject?.get("type")) {
                // The "type" value is compared by equality with each nameKey, so "rubric" selects
                // RubricPagerItem; any other or missing value gives null.
                PagerItemType.RUBRIC.nameKey ->
                    try {
                        // A JsonDataException from the subtype adapter is logged and turned into
                        // null, so one malformed item does not stop the whole parse.
                        moshi.adapter<RubricPagerItem>(RubricPagerItem::class.java, EmptySets.NO_ANNOTATIONS, null).nullSafe()?.fromJsonValue(jsonObject)
                    } catch (e: JsonDataException) {
                        Logger2.e(e, "JsonDataException => Parsing RubricPagerItem")
                        null
                    }
                PagerItemType.WEBVIEW.nameKey ->
                    try {
                        moshi.adapter<WebviewPagerItem>(WebviewPagerItem::class.java, EmptySets.NO_ANNOTATIONS, null).nullSafe()?.fromJsonValue(jsonObject)
                    } catch (e: JsonDataException) {
                        Logger2.e(e, "JsonDataException => Parsing WebviewPagerItem")
                        null
                    }
                PagerItemType.MY_RUBRICS.nameKey ->
                    try {
                        moshi.adapter<MyRubricsPagerItem>(MyRubricsPagerItem::class.java, EmptySets.NO_ANNOTATIONS, null).nullSafe()?.fromJsonValue(jsonObject)
                    } catch (e: JsonDataException) {
                        Logger2.e(e, "JsonDataException => Parsing MyRubricsPagerItem")
                        null
                    }
                else -> null
            }
        return pagerItem
    }

    @MethodAnnotation
    override fun toJson(
        writer: JsonWriter3,
        pagerItem: PagerItem?,
    ) {
        // This mirrors fromJson by dispatching on runtime class; null or any other subtype is
        // written as JSON null.
        when (pagerItem) {
            is RubricPagerItem -> {
                moshi.adapter<RubricPagerItem>(RubricPagerItem::class.java, EmptySets.NO_ANNOTATIONS, null).nullSafe()?.toJson(writer, pagerItem)
            }
            is WebviewPagerItem -> {
                moshi.adapter<WebviewPagerItem>(WebviewPagerItem::class.java, EmptySets.NO_ANNOTATIONS, null).nullSafe()?.toJson(writer, pagerItem)
            }
            is MyRubricsPagerItem -> {
                moshi.adapter<MyRubricsPagerItem>(MyRubricsPagerItem::class.java, EmptySets.NO_ANNOTATIONS, null).nullSafe()?.toJson(writer, pagerItem)
            }
            else -> writer.nullValue()
        }
    }

    companion object {
        val FACTORY: JsonAdapter.Factory =
            JsonAdapter.Factory { type, _, moshi ->
                when {
                    // Only the exact raw type PagerItem matches, so the subtype lookups inside
                    // this adapter do not return to this factory.
                    Types.getRawType(type) == PagerItem::class.java -> {
                        PagerItemAdapter(moshi!!)
                    }
                    else -> null
                }
            }
    }
}
