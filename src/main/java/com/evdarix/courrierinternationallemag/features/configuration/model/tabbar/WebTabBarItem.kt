/*
 * Describes a tab that shows web content. It carries the common tab fields, passed up to
 * TabBarItem, plus a content URL, and Moshi decodes it from JSON. It is parcelled by hand, so
 * writeToParcel and createFromParcel must write and read the same fields in the same order.
 * Nullable structured fields are preceded by a 0 or 1 presence flag.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import android.os.Parcel
import android.os.Parcelable
import com.evdarix.courrierinternationallemag.features.configuration.model.application.NavigationConfiguration
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import java.util.LinkedHashMap
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class WebTabBarItem(

    @Json(name = "type")
    override val type: TabType,

    @Json(name = "id")
    override val id: String = "",

    @Json(name = "tab_title")
    override val tabTitle: String? = null,

    @Json(name = "navigation")
    override val navigation: NavigationConfiguration? = null,

    @Json(name = "tab_icon")
    override val tabIcon: ReusableIllustration? = null,

    @Json(name = "analytics_identifier")
    override val analyticsIdentifier: String? = null,

    @Json(name = "analytics_data")
    override val analyticsData: Map<String, Any>? = null,

    @Json(name = "displayed_key")
    override val displayedKey: String? = null,

    @Json(name = "hash")
    override val hash: String = "",

    @Json(name = "parsing_filter")
    override val parsingFilter: StreamFilter? = null,

    @Json(name = "content_url")
    val contentUrl: String? = null

) : TabBarItem(
    id = id,
    tabTitle = tabTitle,
    analyticsIdentifier = analyticsIdentifier,
    analyticsData = analyticsData,
    displayedKey = displayedKey,
    type = type,
    tabIcon = tabIcon,
    navigation = navigation,
    hash = hash,
    parsingFilter = parsingFilter
), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type goes first, as its enum name, and TabType.CREATOR reads it back before any
        // other field.
        type.writeToParcel(dest, flags)
        dest.writeString(id)
        dest.writeString(tabTitle)
        // Navigation is written inline with its own writeToParcel instead of writeParcelable,
        // which records no class name, so the reader relies on this flag and a known creator.
        if (navigation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            navigation.writeToParcel(dest, flags)
        }
        // tabIcon and parsingFilter go through writeParcelable, which records their class so that
        // readParcelable can rebuild them with the given class loader.
        dest.writeParcelable(tabIcon, flags)
        dest.writeString(analyticsIdentifier)
        // The map is written as a flag, an entry count, then key and value pairs in iteration
        // order. A map with 2 entries writes 1, 2, and then four values.
        if (analyticsData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(analyticsData.size)
            for ((s, o) in analyticsData) {
                dest.writeString(s)
                // writeValue throws if a value is of a type Parcel cannot write.
                dest.writeValue(o)
            }
        }
        dest.writeString(displayedKey)
        dest.writeString(hash)
        dest.writeParcelable(parsingFilter, flags)
        dest.writeString(contentUrl)
    }

    companion object CREATOR : Parcelable.Creator<WebTabBarItem> {

        override fun createFromParcel(parcel: Parcel): WebTabBarItem {
            val type = TabType.CREATOR.createFromParcel(parcel)
            // id and hash are non-null, so a null string read here fails at the !! and no item is
            // built.
            val id = parcel.readString()!!
            val tabTitle = parcel.readString()
            val navigation = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<NavigationConfiguration>().createFromParcel(parcel)
            }
            val tabIcon = parcel.readParcelable<ReusableIllustration>(WebTabBarItem::class.java.classLoader)
            val analyticsIdentifier = parcel.readString()
            @Suppress("UNCHECKED_CAST")
            val analyticsData: Map<String, Any>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps the order in which entries were written; a repeated key
                // would replace the earlier value.
                val map = LinkedHashMap<String?, Any?>(size)
                var i = 0
                while (i != size) {
                    map[parcel.readString()] = parcel.readValue(WebTabBarItem::class.java.classLoader)
                    i++
                }
                // The unchecked cast assumes that keys and values were non-null when they were
                // written.
                map as Map<String, Any>
            }
            val displayedKey = parcel.readString()
            val hash = parcel.readString()!!
            val parsingFilter = parcel.readParcelable<StreamFilter?>(WebTabBarItem::class.java.classLoader)
            val contentUrl = parcel.readString()
            // The named arguments keep this call correct whatever order the fields were read in.
            return WebTabBarItem(
                id = id,
                tabTitle = tabTitle,
                navigation = navigation,
                tabIcon = tabIcon,
                analyticsIdentifier = analyticsIdentifier,
                analyticsData = analyticsData,
                displayedKey = displayedKey,
                type = type,
                hash = hash,
                parsingFilter = parsingFilter,
                contentUrl = contentUrl
            )
        }

        override fun newArray(size: Int): Array<WebTabBarItem?> {
            return arrayOfNulls(size)
        }
    }
}
