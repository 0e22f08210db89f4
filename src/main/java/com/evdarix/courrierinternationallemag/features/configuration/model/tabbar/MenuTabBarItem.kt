/*
 * Describes a menu tab-bar entry that Moshi reads from JSON and that Android passes between
 * components as a Parcelable. The constructor forwards the shared tab fields to TabBarItem and
 * adds contentUrl and elementId. writeToParcel and Creator.createFromParcel must handle the fields
 * in the same order, with matching presence flags, for a round trip to rebuild the item. Its JSON
 * adapter never reads elementId, so that value comes only from its default or from a Parcel.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import android.os.Parcel
import android.os.Parcelable
import com.evdarix.courrierinternationallemag.features.configuration.model.application.NavigationConfiguration
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import java.util.LinkedHashMap
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class MenuTabBarItem(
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
    val contentUrl: String? = null,

    @Transient val elementId: String = ELEMENT_ID,
) : TabBarItem(
    id = id,
    tabTitle = tabTitle,
    analyticsIdentifier = analyticsIdentifier,
    analyticsData = analyticsData,
    displayedKey = displayedKey,
    type = type,
    navigation = navigation,
    tabIcon = tabIcon,
    hash = hash,
    parsingFilter = parsingFilter,
), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuTabBarItem> = Creator()
        /**
         * Default for elementId, so every item built by the JSON adapter carries this value.
         */
        private const val ELEMENT_ID = "tab_menu"
    }

    class Creator : Parcelable.Creator<MenuTabBarItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MenuTabBarItem = MenuTabBarItem(
            type = TabType.CREATOR.createFromParcel(parcel),
            id = parcel.readString()!!,
            tabTitle = parcel.readString(),
            navigation = if (parcel.readInt() == 0) null else parcelableCreator<NavigationConfiguration>().createFromParcel(parcel),
            tabIcon = parcel.readParcelable(MenuTabBarItem::class.java.classLoader),
            analyticsIdentifier = parcel.readString(),
            analyticsData = if (parcel.readInt() == 0) {
                null
            } else {
                // The map is read back as size key/value pairs into an insertion-ordered map,
                // which keeps the order in which writeToParcel wrote them.
                val size = parcel.readInt()
                val map = LinkedHashMap<String?, Any?>(size)
                for (i in 0 until size) {
                    map[parcel.readString()] = parcel.readValue(MenuTabBarItem::class.java.classLoader)
                }
                // This unchecked cast does not check the keys or values that readString and
                // readValue return.
                map as Map<String, Any>
            },
            displayedKey = parcel.readString(),
            hash = parcel.readString()!!,
            parsingFilter = parcel.readParcelable(MenuTabBarItem::class.java.classLoader),
            contentUrl = parcel.readString(),
            elementId = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<MenuTabBarItem?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeString(id)
        dest.writeString(tabTitle)
        // Writes a presence flag of 1 followed by the nested fields, or just 0. The reader checks
        // the flag and then calls the NavigationConfiguration creator directly, which expects no
        // class name, unlike writeParcelable below.
        navigation.let { navigation ->
            if (navigation != null) {
                dest.writeInt(1)
                navigation.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
        }
        // writeParcelable also records the class name, which readParcelable resolves with this
        // class's loader.
        dest.writeParcelable(tabIcon, flags)
        dest.writeString(analyticsIdentifier)
        analyticsData.let { analyticsData ->
            if (analyticsData != null) {
                dest.writeInt(1)
                // The size goes before the pairs so the reader knows how many to consume. Values
                // go through writeValue, so each must be a type that Parcel can write.
                dest.writeInt(analyticsData.size)
                analyticsData.entries.forEach {
                    dest.writeString(it.key)
                    dest.writeValue(it.value)
                }
            } else {
                dest.writeInt(0)
            }
        }
        dest.writeString(displayedKey)
        dest.writeString(hash)
        dest.writeParcelable(parsingFilter, flags)
        dest.writeString(contentUrl)
        // Written last to match the final read. The reader asserts non-null for id, hash and
        // elementId because these fields are non-null strings.
        dest.writeString(elementId)
    }
}
