/*
 * Converts ApplicationConfiguration to and from a JSON object with snake_case keys, handing each
 * of its nineteen properties to a nested Moshi adapter that is resolved once, when this adapter is
 * built. Reading matches each key against a fixed option table and stores the decoded value in a
 * local variable. It also clears one bit in an int mask for every key seen and skips unknown keys.
 * When every key was seen, the public constructor is called; otherwise Kotlin's synthetic
 * default-arguments constructor is found by reflection, cached, and given the mask so that absent
 * properties take their declared defaults. Writing emits all nineteen keys in the same order as
 * the table.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabsConfiguration
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Adaptateur JSON Moshi pour la classe [ApplicationConfiguration].
 */
internal class ApplicationConfigurationJsonAdapter(moshi: Moshi): JsonAdapter<ApplicationConfiguration>() {

    /**
     * Key order matters here: selectName returns the position in this table, and that index picks
     * the branch in fromJson and the bit cleared in the mask, so inserting a name shifts every
     * following branch and bit. The spellings must match the names written by toJson for a written
     * document to read back every field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "deprecated_timeout",
            "base_url",
            "url_templates",
            "urls",
            "analytics",
            "illustrations",
            "universal_links",
            "versions",
            "prefetch",
            "tabs_configuration",
            "read_history",
            "suggested_update_url",
            "forced_update_url",
            "website_fallback_url",
            "cache",
            "selected_tab_timeout",
            "selected_page_timeout",
            "search",
            "favorites"
        )
    /**
     * Shared by deprecated_timeout, selected_tab_timeout and selected_page_timeout, and requested
     * with the boxed Double class to match the nullable property type.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "deprecatedTimeout",
    )
    /**
     * Shared by base_url and the three update and fallback URL keys, since all four are nullable
     * strings.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "baseUrl",
    )
    private val nullableUrlTemplatesConfigurationAdapter = moshi.adapter<UrlTemplatesConfiguration?>(
        UrlTemplatesConfiguration::class.java,
        emptySet(),
        "urlTemplates",
    )
    private val nullableUrlsApplicationConfigurationAdapter = moshi.adapter<UrlsApplicationConfiguration?>(
        UrlsApplicationConfiguration::class.java,
        emptySet(),
        "urls",
    )
    private val nullableAnalyticsConfigurationAdapter = moshi.adapter<AnalyticsConfiguration?>(
        AnalyticsConfiguration::class.java,
        emptySet(),
        "analytics",
    )
    private val nullableIllustrationsConfigurationAdapter = moshi.adapter<IllustrationsConfiguration?>(
        IllustrationsConfiguration::class.java,
        emptySet(),
        "illustrations",
    )
    private val nullableUniversalLinksConfigurationAdapter = moshi.adapter<UniversalLinksConfiguration?>(
        UniversalLinksConfiguration::class.java,
        emptySet(),
        "universalLinks",
    )
    /**
     * Built from a parameterized List<VersionConfiguration> type so that Moshi resolves an element
     * adapter for VersionConfiguration rather than for untyped values.
     */
    private val nullableMutableListOfVersionConfigurationAdapter = moshi.adapter<List<VersionConfiguration>?>(
        Types.newParameterizedType(
            List::class.java,
            VersionConfiguration::class.java,
        ),
        emptySet(),
        "versions",
    )
    private val nullablePrefetchConfigurationAdapter = moshi.adapter<PrefetchConfiguration?>(
        PrefetchConfiguration::class.java,
        emptySet(),
        "prefetch",
    )
    private val nullableTabsConfigurationAdapter = moshi.adapter<TabsConfiguration?>(
        TabsConfiguration::class.java,
        emptySet(),
        "tabsConfiguration",
    )
    private val nullableReadHistoryConfigurationAdapter = moshi.adapter<ReadHistoryConfiguration?>(
        ReadHistoryConfiguration::class.java,
        emptySet(),
        "readHistory",
    )
    private val nullableCacheConfigurationAdapter = moshi.adapter<CacheConfiguration?>(
        CacheConfiguration::class.java,
        emptySet(),
        "cache"
    )
    private val nullableSearchConfigurationAdapter = moshi.adapter<SearchConfiguration?>(
        SearchConfiguration::class.java,
        emptySet(),
        "search",
    )
    private val nullableFavoritesConfigurationAdapter = moshi.adapter<FavoritesConfiguration?>(
        FavoritesConfiguration::class.java,
        emptySet(),
        "favorites",
    )

    /**
     * Filled with the default-arguments constructor the first time a document lacks any key, then
     * reused for later reads. It is volatile so that a reference stored by one thread is seen by
     * others; two threads racing on a first read may each look it up and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ApplicationConfiguration>? = null


    /**
     * Requires the reader to be positioned at a JSON object, otherwise beginObject throws;
     * failures from the nested adapters are not caught here.
     */
    override fun fromJson(reader: JsonReader): ApplicationConfiguration {
        // Starts with all 32 bits set. Bits 0 to 18 stand for the nineteen keys in table order and
        // are cleared as each key is read, while a bit left set later tells the default
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        var deprecatedTimeout: Double? = null
        var baseUrl: String? = null
        var urlTemplates: UrlTemplatesConfiguration? = null
        var urls: UrlsApplicationConfiguration? = null
        var analytics: AnalyticsConfiguration? = null
        var illustrations: IllustrationsConfiguration? = null
        var universalLinks: UniversalLinksConfiguration? = null
        var versions: List<VersionConfiguration>? = null
        var prefetch: PrefetchConfiguration? = null
        var tabsConfiguration: TabsConfiguration? = null
        var readHistory: ReadHistoryConfiguration? = null
        var suggestedUpdateUrl: String? = null
        var forcedUpdateUrl: String? = null
        var websiteFallbackUrl: String? = null
        var cache: CacheConfiguration? = null
        var selectedTabTimeout: Double? = null
        var selectedPageTimeout: Double? = null
        var search: SearchConfiguration? = null
        var favorites: FavoritesConfiguration? = null
        // A key repeated in the document is decoded again and overwrites the earlier value;
        // clearing its bit a second time changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deprecatedTimeout = nullableDoubleAdapter.fromJson(reader)
                    // 0xFFFFFFFE has every bit set except bit 0, so the AND clears only the
                    // deprecated_timeout bit. The bit is cleared even when the value is JSON null,
                    // so an explicit null replaces the default instead of falling back to it.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    baseUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    urlTemplates = nullableUrlTemplatesConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    urls = nullableUrlsApplicationConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    analytics = nullableAnalyticsConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    illustrations = nullableIllustrationsConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    universalLinks = nullableUniversalLinksConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    versions = nullableMutableListOfVersionConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    prefetch = nullablePrefetchConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    tabsConfiguration = nullableTabsConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    readHistory = nullableReadHistoryConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    // Each branch follows the same pattern with the next single bit, here bit 11
                    // (0xFFFFF7FF) for suggested_update_url.
                    suggestedUpdateUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    forcedUpdateUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    websiteFallbackUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    cache = nullableCacheConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    selectedTabTimeout = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    selectedPageTimeout = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    search = nullableSearchConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    favorites = nullableFavoritesConfigurationAdapter.fromJson(reader)
                    // Bit 18 (0xFFFBFFFF) is the highest one used, for favorites, the last of the
                    // nineteen options.
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                -1 -> {
                    // selectName returned -1 for a name outside the table, so both the name and
                    // its whole value, including any nested object or array, are consumed to keep
                    // the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFF80000 is the mask with exactly bits 0 to 18 cleared, which only happens when all
        // nineteen keys were present. In that case no default is needed, and the regular
        // constructor is called without reflection.
        return if (mask0 == 0xFFF80000.toInt()) {
            ApplicationConfiguration(
                deprecatedTimeout = deprecatedTimeout,
                baseUrl = baseUrl,
                urlTemplates = urlTemplates,
                urls = urls,
                analytics = analytics,
                illustrations = illustrations,
                universalLinks = universalLinks,
                versions = versions,
                prefetch = prefetch,
                tabsConfiguration = tabsConfiguration,
                readHistory = readHistory,
                suggestedUpdateUrl = suggestedUpdateUrl,
                forcedUpdateUrl = forcedUpdateUrl,
                websiteFallbackUrl = websiteFallbackUrl,
                cache = cache,
                selectedTabTimeout = selectedTabTimeout,
                selectedPageTimeout = selectedPageTimeout,
                search = search,
                favorites = favorites,
            )
        } else {
            // The parameter list mirrors Kotlin's synthetic constructor for default arguments: the
            // nineteen property types in declaration order, then the int mask and the marker
            // class. List is given as the raw class because generic arguments are erased at
            // runtime.
            @Suppress("UNCHECKED_CAST")
            val constructorRef =
                this.constructorRef ?: ApplicationConfiguration::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    String::class.java,
                    UrlTemplatesConfiguration::class.java,
                    UrlsApplicationConfiguration::class.java,
                    AnalyticsConfiguration::class.java,
                    IllustrationsConfiguration::class.java,
                    UniversalLinksConfiguration::class.java,
                    List::class.java,
                    PrefetchConfiguration::class.java,
                    TabsConfiguration::class.java,
                    ReadHistoryConfiguration::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    CacheConfiguration::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    SearchConfiguration::class.java,
                    FavoritesConfiguration::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Absent keys still pass their null locals here, but because their bits remain set the
            // constructor substitutes the declared defaults. For example, a document holding only
            // base_url gives mask0 = 0xFFFFFFFD, so baseUrl comes from JSON and the other eighteen
            // parameters take their defaults. The trailing null fills the marker parameter.
            constructorRef.newInstance(
                deprecatedTimeout,
                baseUrl,
                urlTemplates,
                urls,
                analytics,
                illustrations,
                universalLinks,
                versions,
                prefetch,
                tabsConfiguration,
                readHistory,
                suggestedUpdateUrl,
                forcedUpdateUrl,
                websiteFallbackUrl,
                cache,
                selectedTabTimeout,
                selectedPageTimeout,
                search,
                favorites,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property under its key in the table's order, and null properties are handed to
     * the nested adapters too rather than being skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: ApplicationConfiguration?) {
        if (value_ == null) {
            // A null top-level value is rejected; writing a null needs the nullSafe() wrapper,
            // which emits JSON null itself before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deprecated_timeout")
        nullableDoubleAdapter.toJson(
            writer,
            value_.deprecatedTimeout,
        )
        writer.name("base_url")
        nullableStringAdapter.toJson(
            writer,
            value_.baseUrl,
        )
        writer.name("url_templates")
        nullableUrlTemplatesConfigurationAdapter.toJson(
            writer,
            value_.urlTemplates,
        )
        writer.name("urls")
        nullableUrlsApplicationConfigurationAdapter.toJson(
            writer,
            value_.urls,
        )
        writer.name("analytics")
        nullableAnalyticsConfigurationAdapter.toJson(
            writer,
            value_.analytics,
        )
        writer.name("illustrations")
        nullableIllustrationsConfigurationAdapter.toJson(
            writer,
            value_.illustrations,
        )
        writer.name("universal_links")
        nullableUniversalLinksConfigurationAdapter.toJson(
            writer,
            value_.universalLinks,
        )
        writer.name("versions")
        nullableMutableListOfVersionConfigurationAdapter.toJson(
            writer,
            value_.versions,
        )
        writer.name("prefetch")
        nullablePrefetchConfigurationAdapter.toJson(
            writer,
            value_.prefetch,
        )
        writer.name("tabs_configuration")
        nullableTabsConfigurationAdapter.toJson(
            writer,
            value_.tabsConfiguration,
        )
        writer.name("read_history")
        nullableReadHistoryConfigurationAdapter.toJson(
            writer,
            value_.readHistory,
        )
        writer.name("suggested_update_url")
        nullableStringAdapter.toJson(
            writer,
            value_.suggestedUpdateUrl,
        )
        writer.name("forced_update_url")
        nullableStringAdapter.toJson(
            writer,
            value_.forcedUpdateUrl,
        )
        writer.name("website_fallback_url")
        nullableStringAdapter.toJson(
            writer,
            value_.websiteFallbackUrl,
        )
        writer.name("cache")
        nullableCacheConfigurationAdapter.toJson(
            writer,
            value_.cache,
        )
        writer.name("selected_tab_timeout")
        nullableDoubleAdapter.toJson(
            writer,
            value_.selectedTabTimeout,
        )
        writer.name("selected_page_timeout")
        nullableDoubleAdapter.toJson(
            writer,
            value_.selectedPageTimeout,
        )
        writer.name("search")
        nullableSearchConfigurationAdapter.toJson(
            writer,
            value_.search,
        )
        writer.name("favorites")
        nullableFavoritesConfigurationAdapter.toJson(
            writer,
            value_.favorites,
        )
        writer.endObject()
    }

    /**
     * The capacity 46 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 24
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("ApplicationConfiguration")
            append(')')
        }
    }
}
