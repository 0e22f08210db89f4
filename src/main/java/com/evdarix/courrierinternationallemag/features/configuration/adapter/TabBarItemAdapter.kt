/*
 * Parses a tab bar entry polymorphically. It reads the next JSON value as a map and rejects it
 * unless four string fields are present and non-empty. It then picks a concrete TabBarItem class
 * from the "type" field and hands the map to Moshi's adapter for that class. A JsonDataException
 * from that adapter is logged and turned into null, so a malformed entry gives null instead of an
 * exception. Writing dispatches the same way on the runtime subclass.
 */
package com.evdarix.courrierinternationallemag.features.configuration.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.MenuTabBarItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerTabBarItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabBarItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabType
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.WebTabBarItem
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import unnamed.Logger
import unnamed.StreamFilterJsonHelper
import unnamed.TabBarItemAdapterFactory

@StabilityInferred(parameters = 0)
class TabBarItemAdapter(private val moshi: Moshi) : JsonAdapter<TabBarItem>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader): TabBarItem? {
        // The whole value is read up front, so every early return of null below leaves the reader
        // past this entry.
        val element = jsonReader.readJsonValue() as? Map<*, *>

        // Verify if uid / title / tracking name / hash properties are present
        StreamFilterJsonHelper.getString("id", element)?.let {
            // An empty string counts as absent, e.g. "id": "" returns null just as a missing id
            // does; the same holds for the three checks below.
            if (it.isEmpty()) {
                return null
            }
        } ?: return null
        StreamFilterJsonHelper.getString("tab_title", element)?.let {
            if (it.isEmpty()) {
                return null
            }
        } ?: return null
        StreamFilterJsonHelper.getString("analytics_identifier", element)?.let {
            if (it.isEmpty()) {
                return null
            }
        } ?: return null
        StreamFilterJsonHelper.getString("hash", element)?.let {
            if (it.isEmpty()) {
                return null
            }
        } ?: return null

        // The raw value is compared with each nameKey by equality, so a missing type or any
        // unlisted one falls to else and gives null.
        val type = element?.get("type")
        return when {
            // Check for pager and mon courrier type
            type == TabType.PAGER.nameKey || type == TabType.MON_COURRIER.nameKey -> {
                try {
                    // PAGER and MON_COURRIER both map to PagerTabBarItem; fromJsonValue converts
                    // the map already read instead of reading the stream again.
                    moshi.adapter(PagerTabBarItem::class.java).nullSafe()?.fromJsonValue(element)
                } catch (e: JsonDataException) {
                    Logger.error(e, "JsonDataException => Parsing PagerTabBarItem")
                    null
                }
            }
            type == TabType.SETTINGS.nameKey -> {
                try {
                    val menuItem = moshi.adapter(MenuTabBarItem::class.java)
                        .nullSafe()?.fromJsonValue(element)
                    // A settings entry whose contentUrl comes back null is dropped even though it
                    // passed the four field checks.
                    if (menuItem?.contentUrl == null) {
                        return null
                    }
                    menuItem
                } catch (e: JsonDataException) {
                    Logger.error(e, "JsonDataException => Parsing MenuTabBarItem")
                    null
                }
            }
            type == TabType.WEB_VIEW.nameKey -> {
                try {
                    val webviewTabBarItem = moshi.adapter(WebTabBarItem::class.java)
                        .nullSafe()?.fromJsonValue(element)
                    // As for settings, a web view entry without contentUrl is rejected.
                    if (webviewTabBarItem?.contentUrl == null) {
                        return null
                    }
                    webviewTabBarItem
                } catch (e: JsonDataException) {
                    Logger.error(e, "JsonDataException => Parsing WebviewTabBarItem")
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, tabBarItem: TabBarItem?) {
        // Null or any TabBarItem subclass not listed here is written as JSON null.
        when (tabBarItem) {
            is PagerTabBarItem -> moshi.adapter(PagerTabBarItem::class.java).nullSafe()
                ?.toJson(writer, tabBarItem)
            is MenuTabBarItem -> moshi.adapter(MenuTabBarItem::class.java).nullSafe()
                ?.toJson(writer, tabBarItem)
            is WebTabBarItem -> moshi.adapter(WebTabBarItem::class.java).nullSafe()
                ?.toJson(writer, tabBarItem)
            else -> {
                writer.nullValue()
            }
        }
    }

    companion object {
        val adapterFactory = TabBarItemAdapterFactory()
    }
}
