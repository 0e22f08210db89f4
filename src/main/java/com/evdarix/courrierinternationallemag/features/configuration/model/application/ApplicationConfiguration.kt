/*
 * Holds the app-wide configuration that Moshi decodes from JSON, and lets it pass between Android
 * components as a Parcelable. JSON keys map to constructor properties, which are all nullable with
 * null defaults, so a missing key leaves its property null. writeToParcel flattens the properties
 * in a fixed order, and Creator.createFromParcel reads them back in exactly that order. Nested
 * configurations are handed to their own writeToParcel and creators. The companion CREATOR is what
 * Android uses to rebuild instances, so both directions must stay in step field by field.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcel
import android.os.Parcelable
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabsConfiguration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ParcelPathHelper
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ApplicationConfiguration(
    @Json(name = "deprecated_timeout") val deprecatedTimeout: Double? = null,
    @Json(name = "base_url") val baseUrl: String? = null,
    @Json(name = "url_templates") val urlTemplates: UrlTemplatesConfiguration? = null,
    @Json(name = "urls") val urls: UrlsApplicationConfiguration? = null,
    @Json(name = "analytics") val analytics: AnalyticsConfiguration? = null,
    @Json(name = "illustrations") val illustrations: IllustrationsConfiguration? = null,
    @Json(name = "universal_links") val universalLinks: UniversalLinksConfiguration? = null,
    @Json(name = "versions") val versions: List<VersionConfiguration>? = null,
    @Json(name = "prefetch") val prefetch: PrefetchConfiguration? = null,
    @Json(name = "tabs_configuration") val tabsConfiguration: TabsConfiguration? = null,
    @Json(name = "read_history") val readHistory: ReadHistoryConfiguration? = null,
    @Json(name = "suggested_update_url") val suggestedUpdateUrl: String? = null,
    @Json(name = "forced_update_url") val forcedUpdateUrl: String? = null,
    @Json(name = "website_fallback_url") val websiteFallbackUrl: String? = null,
    @Json(name = "cache") val cache: CacheConfiguration? = null,
    @Json(name = "selected_tab_timeout") val selectedTabTimeout: Double? = null,
    @Json(name = "selected_page_timeout") val selectedPageTimeout: Double? = null,
    @Json(name = "search") val search: SearchConfiguration? = null,
    @Json(name = "favorites") val favorites: FavoritesConfiguration? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Timeouts use the same presence flag, and the reader expects an int followed by a double.
        // The helper must therefore emit the flag 1 and then the value, so 2.5 becomes 1 then 2.5,
        // while null becomes a single 0.
        deprecatedTimeout?.let {
            ParcelPathHelper.writeIntAndDouble(out, 1, it)
        } ?: run { out.writeInt(0) }
        // Strings carry no separate flag because Parcel.writeString records null itself and
        // readString returns it as null.
        out.writeString(baseUrl)
        // Each nested configuration writes its own fields right after the flag, and its layout
        // must match what its creator reads, or every field after it would be misread.
        urlTemplates?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run { out.writeInt(0) }
        urls?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run { out.writeInt(0) }
        analytics?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run { out.writeInt(0) }
        illustrations?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run { out.writeInt(0) }
        universalLinks?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run { out.writeInt(0) }
        // A list is written as the flag, then the count, then each element, so two versions give
        // 1, 2, payload, payload. An empty list gives 1, 0 and comes back as an empty list rather
        // than null.
        versions?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            for (version in it) {
                version.writeToParcel(out, flags)
            }
        } ?: run { out.writeInt(0) }
        prefetch?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run { out.writeInt(0) }
        tabsConfiguration?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run { out.writeInt(0) }
        readHistory?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run { out.writeInt(0) }
        // These three strings are read back in this same sequence, so swapping two of them on one
        // side silently swaps their values.
        out.writeString(suggestedUpdateUrl)
        out.writeString(forcedUpdateUrl)
        out.writeString(websiteFallbackUrl)
        cache?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run { out.writeInt(0) }
        selectedTabTimeout?.let {
            ParcelPathHelper.writeIntAndDouble(out, 1, it)
        } ?: run { out.writeInt(0) }
        selectedPageTimeout?.let {
            ParcelPathHelper.writeIntAndDouble(out, 1, it)
        } ?: run { out.writeInt(0) }
        search?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run { out.writeInt(0) }
        favorites?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run { out.writeInt(0) }
    }

    // Zero declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // Rebuilds an instance by reading the stream in the order writeToParcel wrote it, so adding,
    // removing or reordering a property needs the same change in both places.
    class Creator : Parcelable.Creator<ApplicationConfiguration> {
        /**
         * Kotlin evaluates arguments in the order they appear at the call site, even when they are
         * named, and this is what keeps the reads sequential. Any nonzero flag counts as present,
         * though the writer only ever emits 1.
         */
        override fun createFromParcel(parcel: Parcel) = ApplicationConfiguration(
            deprecatedTimeout = parcel.readInt().let { i ->
                if (i == 0) null else parcel.readDouble()
            },
            baseUrl = parcel.readString(),
            urlTemplates = parcel.readInt().let { i ->
                if (i == 0) null else UrlTemplatesConfiguration.CREATOR.createFromParcel(parcel)
            },
            urls = parcel.readInt().let { i ->
                if (i == 0) null else parcelableCreator<UrlsApplicationConfiguration>().createFromParcel(
                    parcel
                )
            },
            analytics = parcel.readInt().let { i ->
                if (i == 0) null else AnalyticsConfiguration.CREATOR.createFromParcel(parcel)
            },
            illustrations = parcel.readInt().let { i ->
                if (i == 0) null else parcelableCreator<IllustrationsConfiguration>().createFromParcel(
                    parcel
                )
            },
            universalLinks = parcel.readInt().let { i ->
                if (i == 0) null else parcelableCreator<UniversalLinksConfiguration>().createFromParcel(
                    parcel
                )
            },
            versions = parcel.readInt().let { i ->
                if (i == 0) null else {
                    // The count follows the flag, the list is preallocated to that size, and each
                    // element is read with the creator that parcelableCreator finds for
                    // VersionConfiguration.
                    val size = parcel.readInt()
                    val list = ArrayList<VersionConfiguration>(size)
                    repeat(size) {
                        list.add(parcelableCreator<VersionConfiguration>().createFromParcel(parcel))
                    }
                    list
                }
            },
            prefetch = parcel.readInt().let { i ->
                if (i == 0) null else parcelableCreator<PrefetchConfiguration>().createFromParcel(parcel)
            },
            tabsConfiguration = parcel.readInt().let { i ->
                if (i == 0) null else TabsConfiguration.CREATOR.createFromParcel(parcel)
            },
            readHistory = parcel.readInt().let { i ->
                if (i == 0) null else parcelableCreator<ReadHistoryConfiguration>().createFromParcel(parcel)
            },
            suggestedUpdateUrl = parcel.readString(),
            forcedUpdateUrl = parcel.readString(),
            websiteFallbackUrl = parcel.readString(),
            cache = parcel.readInt().let { i ->
                if (i == 0) null else parcelableCreator<CacheConfiguration>().createFromParcel(parcel)
            },
            selectedTabTimeout = parcel.readInt().let { i ->
                if (i == 0) null else parcel.readDouble()
            },
            selectedPageTimeout = parcel.readInt().let { i ->
                if (i == 0) null else parcel.readDouble()
            },
            search = parcel.readInt().let { i ->
                if (i == 0) null else parcelableCreator<SearchConfiguration>().createFromParcel(parcel)
            },
            favorites = parcel.readInt().let { i ->
                if (i == 0) null else parcelableCreator<FavoritesConfiguration>().createFromParcel(parcel)
            }
        )

        /**
         * Parcel uses this to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<ApplicationConfiguration?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationConfiguration> = Creator()
    }
}
