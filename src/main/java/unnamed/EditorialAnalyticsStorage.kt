/*
 * Keeps the analytics map of the last teaser and of the last article as JSON strings in the
 * default storage, each next to a display date taken when it was written. Reads return a map only
 * while it is younger than a configured max age. storeAll and loadMap use the teaser pair of keys,
 * and mergeAll and loadMapByKey use the article pair. Each key is built from the storage prefix,
 * the configuration's user agent and a fixed suffix. Separately, the class builds a pager
 * customization map and holds a pager id in memory only.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import javax.inject.Inject
import unnamed.Logger2.BroadcastTree as AppLogger

class EditorialAnalyticsStorage @Inject constructor(
    val moduleConfiguration: WebViewSettings,
    val pagerService: PagerElementRepository,
    val defaultStorageService: DefaultStorageService,
    moshi: Moshi
) : EditorialAnalyticsDataService {
    /**
     * Set by remove and read back by getId; it isn't persisted, so it is lost with the instance.
     */
    var pagerId: String? = null
    /**
     * Adapter for Map<String, Any>, shared by every read and write below.
     */
    val analyticsAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /**
     * Returns null when no JSON is stored, when a max age applies but no parseable display date
     * exists, when the data is too old, or when anything throws.
     */
    override fun loadMap(provider: String): Map<String, Any>? {
        val json = defaultStorageService.getString(getLastTeaserAnalyticsKey(), null, String::class) ?: return null
        return try {
            val map = analyticsAdapter.fromJson(json)
            // A provider-specific max age takes precedence over the default one.
            val providerMaxAge = moduleConfiguration.getDoubleValue(provider)
            val defaultMaxAge = moduleConfiguration.getHeight()
            // Without a configured max age the stored data never expires
            val maxAge = providerMaxAge ?: defaultMaxAge ?: return map
            val displayDate = defaultStorageService.getString(getLastTeaserDisplayDateKey(), null, String::class)
                ?.parseDate() ?: return null
            // Strict comparison: with a max age of 600 and a display date 600 seconds old, 600 <
            // 600 fails and null is returned.
            if (DateUtils.secondsSince(displayDate) < maxAge) map else null
        } catch (e: Throwable) {
            AppLogger.error(e, "Could not parse String analytics data to JSON for last teaser")
            null
        }
    }

    override fun getId(): String? {
        return pagerId
    }

    override fun remove(id: String?) {
        pagerId = id
    }

    /**
     * Yields a map only when hasPagerErrors() is true, and null otherwise.
     */
    override fun buildMap(pagerId: String): LinkedHashMap<String, Any?>? {
        val pagerState = pagerService.getPagerElement(pagerId)
        return if (pagerState.hasPagerErrors()) {
            LinkedHashMap<String, Any?>().apply {
                put("has_active_customization", pagerState.isPagerReady())

                // Both entries are skipped when pagerElements is null. If elements "a" and "c" are
                // selected, custom_pages_count is 2 and custom_pages_ids is "a,c".
                pagerState.pagerElements?.filter { it.isSelected }?.let {
                    put("custom_pages_count", it.size)
                    put("custom_pages_ids", it.joinToString(",") { elt -> elt.id })
                }

                // last_update is left out when there is no date or formatDate returns null.
                pagerState.lastUpdate?.let {
                    DateUtils.formatDate(it)?.let { date ->
                        put("last_update", date)
                    }
                }
            }
        } else {
            null
        }
    }

    /**
     * The JSON is written before the date. If toJson throws, nothing is stored. If a failure comes
     * after the JSON write, the data has no fresh date, so loadMap then returns null or judges the
     * data by an older date whenever a max age applies.
     */
    override fun storeAll(analyticsData: Map<String, Any>) {
        try {
            val json = analyticsAdapter.toJson(analyticsData)
            defaultStorageService.putString(getLastTeaserAnalyticsKey(), json)
            val date = DateUtils.formatDate(Date())
            defaultStorageService.putString(getLastTeaserDisplayDateKey(), date)
        } catch (e: Throwable) {
            AppLogger.error(e, "Could not convert analytics data to JSON for last teaser")
        }
    }

    /**
     * Same rules as loadMap, but it reads the article keys and takes its max ages from
     * getParamValue and getTimeoutSeconds.
     */
    override fun loadMapByKey(provider: String): Map<String, Any>? {
        val json = defaultStorageService.getString(getLastArticleAnalyticsKey(), null, String::class) ?: return null
        return try {
            val map = analyticsAdapter.fromJson(json)
            val providerMaxAge = moduleConfiguration.getParamValue(provider)
            val defaultMaxAge = moduleConfiguration.getTimeoutSeconds()
            // Without a configured max age the stored data never expires
            val maxAge = providerMaxAge ?: defaultMaxAge ?: return map
            val displayDate = defaultStorageService.getString(getLastArticleDisplayDateKey(), null, String::class)
                ?.parseDate() ?: return null
            if (DateUtils.secondsSince(displayDate) < maxAge) map else null
        } catch (e: Throwable) {
            AppLogger.error(e, "Could not parse String analytics data to JSON for last article")
            null
        }
    }

    /**
     * Overwrites the stored article JSON with the whole given map rather than combining it with
     * earlier data, then stamps the current time as its display date.
     */
    override fun mergeAll(analyticsData: Map<String, Any>) {
        try {
            val json = analyticsAdapter.toJson(analyticsData)
            defaultStorageService.putString(getLastArticleAnalyticsKey(), json)
            val date = DateUtils.formatDate(Date())
            defaultStorageService.putString(getLastArticleDisplayDateKey(), date)
        } catch (e: Throwable) {
            AppLogger.error(e, "Could not convert analytics data to JSON for last article")
        }
    }

    /**
     * The four key getters differ only in their suffix. Since every key includes the prefix and
     * the user agent, data written under another prefix or user agent isn't read back.
     */
    fun getLastArticleAnalyticsKey(): String {
        return KeyBuilder.build(
            defaultStorageService.getKeyPrefix(),
            moduleConfiguration.userAgent,
            ".editorial.lastArticleAnalyticsData"
        )
    }

    fun getLastArticleDisplayDateKey(): String {
        return KeyBuilder.build(
            defaultStorageService.getKeyPrefix(),
            moduleConfiguration.userAgent,
            ".editorial.lastArticleDisplayDate"
        )
    }

    fun getLastTeaserAnalyticsKey(): String {
        return KeyBuilder.build(
            defaultStorageService.getKeyPrefix(),
            moduleConfiguration.userAgent,
            ".editorial.lastTeaserAnalyticsData"
        )
    }

    fun getLastTeaserDisplayDateKey(): String {
        return KeyBuilder.build(
            defaultStorageService.getKeyPrefix(),
            moduleConfiguration.userAgent,
            ".editorial.lastTeaserDisplayDate"
        )
    }
}
