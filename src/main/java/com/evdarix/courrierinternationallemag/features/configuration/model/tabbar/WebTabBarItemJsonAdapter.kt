/*
 * Converts WebTabBarItem to and from JSON with Moshi, mapping snake_case JSON names to the item's
 * properties. Each property is read or written through a delegate adapter obtained once from the
 * Moshi instance. fromJson records in a bit mask which parameters with defaults were seen. It then
 * either calls the primary constructor, when every such parameter was present, or falls back to a
 * constructor that takes the mask, so the missing ones get their Kotlin defaults. toJson writes
 * all eleven names in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import com.evdarix.courrierinternationallemag.features.configuration.model.application.NavigationConfiguration

import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

class WebTabBarItemJsonAdapter(moshi: Moshi) : JsonAdapter<WebTabBarItem>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id",
        "tab_title",
        "navigation",
        "tab_icon",
        "analytics_identifier",
        "analytics_data",
        "displayed_key",
        "hash",
        "parsing_filter",
        "content_url"
    )
    /**
     * The last argument only names the property in Moshi's error messages.
     */
    private val tabTypeAdapter: JsonAdapter<TabType> = moshi.adapter(
        TabType::class.java, emptySet(), "type"
    )
    /**
     * Non-null String adapter shared by id and hash, so both reject JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    /**
     * Shared by every nullable String property: tab title, analytics identifier, displayed key and
     * content URL.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "tabTitle"
    )
    private val nullableNavigationConfigurationAdapter: JsonAdapter<NavigationConfiguration?> =
        moshi.adapter(
            NavigationConfiguration::class.java, emptySet(), "navigation"
        )
    private val nullableReusableIllustrationAdapter: JsonAdapter<ReusableIllustration?> =
        moshi.adapter(
            ReusableIllustration::class.java, emptySet(), "tabIcon"
        )
    /**
     * The map type is built at runtime because Kotlin's Map<String, Any> cannot be written as a
     * class literal with its type arguments.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Any::class.java
        ), emptySet(), "analyticsData"
    )
    private val nullableStreamFilterAdapter: JsonAdapter<StreamFilter?> = moshi.adapter(
        StreamFilter::class.java, emptySet(), "parsingFilter"
    )

    /**
     * Caches the reflectively found constructor; Volatile lets other threads see the stored value,
     * and two threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WebTabBarItem>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(WebTabBarItem)"
    }

    override fun fromJson(reader: JsonReader): WebTabBarItem {
        var tabType: TabType? = null
        var id: String? = null
        var tabTitle: String? = null
        var navigation: NavigationConfiguration? = null
        var tabIcon: ReusableIllustration? = null
        var analyticsIdentifier: String? = null
        var analyticsData: Map<String, Any>? = null
        var displayedKey: String? = null
        var hash: String? = null
        var parsingFilter: StreamFilter? = null
        var contentUrl: String? = null
        // All bits start set; reading parameter n clears bit n, e.g. id (parameter 1) is masked
        // with 0xFFFFFFFD. Bit 0, for type, is never cleared, so a missing type gets no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, and that name and its value are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tabType = tabTypeAdapter.fromJson(reader)
                    if (tabType == null) {
                        // This rejects an explicit JSON null for type; an absent type is only
                        // detected when the item is built.
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // The bit is cleared only after the null check, so a failing id never marks
                    // the parameter as present.
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    tabTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    navigation = nullableNavigationConfigurationAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    tabIcon = nullableReusableIllustrationAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    analyticsIdentifier = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    analyticsData = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    displayedKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    // hash goes through the non-null adapter, so unlike the nullable strings a
                    // JSON null here throws.
                    hash = stringAdapter.fromJson(reader)
                    if (hash == null) {
                        throw Util.unexpectedNull("hash", "hash", reader)
                    }
                    mask = mask and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    parsingFilter = nullableStreamFilterAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    contentUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF801 has bits 1 through 10 cleared and bit 0 set, so this holds only when all ten
        // parameters after type appeared. For example, an object without tab_icon leaves bit 4 set
        // and takes the reflective path.
        if (mask == 0xFFFFF801.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            @Suppress("UNCHECKED_CAST")
            return WebTabBarItem(
                type = tabType ?: throw Util.missingProperty("type", "type", reader),
                id = id as String,
                tabTitle = tabTitle,
                navigation = navigation,
                tabIcon = tabIcon,
                analyticsIdentifier = analyticsIdentifier,
                analyticsData = analyticsData,
                displayedKey = displayedKey,
                hash = hash as String,
                parsingFilter = parsingFilter,
                contentUrl = contentUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            var localConstructor = constructorRef
            // The extra Int and marker parameters select Kotlin's defaults-aware constructor. It
            // is looked up once and then reused from constructorRef.
            if (localConstructor == null) {
                localConstructor = WebTabBarItem::class.java.getDeclaredConstructor(
                    TabType::class.java,
                    String::class.java,
                    String::class.java,
                    NavigationConfiguration::class.java,
                    ReusableIllustration::class.java,
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                    StreamFilter::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Parameters whose bits are still set in mask receive their defaults, whatever value
            // is passed for them. The final null fills the marker slot.
            return localConstructor.newInstance(
                tabType ?: throw Util.missingProperty("type", "type", reader),
                id,
                tabTitle,
                navigation,
                tabIcon,
                analyticsIdentifier,
                analyticsData,
                displayedKey,
                hash,
                parsingFilter,
                contentUrl,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. Callers that need null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WebTabBarItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        tabTypeAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("tab_title")
        nullableStringAdapter.toJson(writer, value_.tabTitle)
        writer.name("navigation")
        nullableNavigationConfigurationAdapter.toJson(writer, value_.navigation)
        writer.name("tab_icon")
        nullableReusableIllustrationAdapter.toJson(writer, value_.tabIcon)
        writer.name("analytics_identifier")
        nullableStringAdapter.toJson(writer, value_.analyticsIdentifier)
        writer.name("analytics_data")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.analyticsData)
        writer.name("displayed_key")
        nullableStringAdapter.toJson(writer, value_.displayedKey)
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.name("parsing_filter")
        nullableStreamFilterAdapter.toJson(writer, value_.parsingFilter)
        writer.name("content_url")
        nullableStringAdapter.toJson(writer, value_.contentUrl)
        writer.endObject()
    }
}
