/*
 * Converts PagerTabBarItem to and from JSON with Moshi. It maps eleven snake_case keys to the
 * Kotlin properties and hands each value to a per-type adapter built once from the Moshi instance.
 * Writing emits every key in one fixed order. Reading walks the object once and records in a bit
 * mask which properties appeared. It then calls either the primary constructor, when every
 * defaultable property was present, or a defaults constructor found by reflection and cached in
 * constructorRef for later calls.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import com.evdarix.courrierinternationallemag.features.configuration.model.application.NavigationConfiguration
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * All sub-adapters are resolved in the constructor, so if Moshi cannot build an adapter for any
 * nested type, the failure happens when this adapter is created rather than during parsing.
 */
class PagerTabBarItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PagerTabBarItem>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson depend on this order; moving a key without renumbering its branch sends values to
     * the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "tab_title", "tab_icon", "navigation", "analytics_identifier",
        "analytics_data", "displayed_key", "hash", "parsing_filter", "pages"
    )
    private val tabTypeAdapter: JsonAdapter<TabType> = moshi.adapter(
        TabType::class.java,
        emptySet(),
        "type"
    )
    /**
     * Shared by id and hash. The last argument only names the property in Moshi error messages,
     * and fromJson checks this adapter's result for null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    /**
     * Reused for tabTitle, analyticsIdentifier and displayedKey, although the name passed is only
     * the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tabTitle"
    )
    private val nullableReusableIllustrationAdapter: JsonAdapter<ReusableIllustration?> = moshi.adapter(
        ReusableIllustration::class.java,
        emptySet(),
        "tabIcon"
    )
    private val nullableNavigationConfigurationAdapter: JsonAdapter<NavigationConfiguration?> = moshi.adapter(
        NavigationConfiguration::class.java,
        emptySet(),
        "navigation"
    )
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Any::class.java
        ),
        emptySet(),
        "analyticsData"
    )
    private val nullableStreamFilterAdapter: JsonAdapter<StreamFilter?> = moshi.adapter(
        StreamFilter::class.java,
        emptySet(),
        "parsingFilter"
    )
    /**
     * Reads the pages array into PagerItem elements through whichever adapter Moshi resolves for
     * PagerItem.
     */
    private val nullableListOfNullablePagerItemAdapter: JsonAdapter<List<PagerItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PagerItem::class.java
            ), emptySet(),
            "pages"
        )

    /**
     * Caches the reflective defaults constructor. Volatile makes a value stored by one thread
     * visible to the others, and two threads racing here only look it up twice before one
     * assignment wins.
     */
    @Volatile
    private var constructorRef: Constructor<PagerTabBarItem>? = null

    /**
     * A capacity of 37 fits the fixed text GeneratedJsonAdapter(PagerTabBarItem) exactly (21 + 15
     * + 1 characters), so the builder never grows.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PagerTabBarItem").append(')')
    }

    /**
     * Only the item itself is rejected when null; its nullable properties are still passed to
     * their adapters. Callers that need to write a null item must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: PagerTabBarItem?) {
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
        writer.name("tab_icon")
        nullableReusableIllustrationAdapter.toJson(writer, value_.tabIcon)
        writer.name("navigation")
        nullableNavigationConfigurationAdapter.toJson(writer, value_.navigation)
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
        writer.name("pages")
        nullableListOfNullablePagerItemAdapter.toJson(writer, value_.pages)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PagerTabBarItem {
        // Starts with all 32 bits set. Each defaultable property that is read clears its own bit,
        // from id at bit 1 to pages at bit 10, so a bit still set afterwards marks a property
        // absent from the JSON. Bit 0 belongs to type and is never cleared.
        var mask0 = -1
        var type: TabType? = null
        var id: String? = null
        var tabTitle: String? = null
        var tabIcon: ReusableIllustration? = null
        var navigation: NavigationConfiguration? = null
        var analyticsIdentifier: String? = null
        var analyticsData: Map<String, Any?>? = null
        var displayedKey: String? = null
        var hash: String? = null
        var parsingFilter: StreamFilter? = null
        var pages: List<PagerItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested content
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = tabTypeAdapter.fromJson(reader)
                    if (type == null) {
                        // An explicit JSON null for type fails here, naming both the property and
                        // the JSON key, before the missing-key check after the loop.
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // Clears bit 1 (0xfffffffd is every bit except 0x2) to mark id as supplied; a
                    // present but null id throws before reaching this line.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tabTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tabIcon = nullableReusableIllustrationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    navigation = nullableNavigationConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    analyticsIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    analyticsData = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    displayedKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    hash = stringAdapter.fromJson(reader)
                    if (hash == null) {
                        throw Util.unexpectedNull("hash", "hash", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    parsingFilter = nullableStreamFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    pages = nullableListOfNullablePagerItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff801 has bits 1 to 10 clear and bit 0 plus bits 11 and up set, which is exactly
        // the mask after every key from id to pages was read. For example, JSON holding only type,
        // id and hash leaves mask0 at 0xfffffefd, so the else branch runs.
        if (mask0 == 0xfffff801.toInt()) {
            if (type == null) {
                // type has no mask bit to rely on, so it is checked by value. The casts on id and
                // hash below cannot fail, because reaching this branch means both keys were read
                // and null-checked.
                throw Util.missingProperty("type", "type", reader)
            }
            return PagerTabBarItem(
                type = type,
                id = id as String,
                tabTitle = tabTitle,
                tabIcon = tabIcon,
                navigation = navigation,
                analyticsIdentifier = analyticsIdentifier,
                analyticsData = analyticsData,
                displayedKey = displayedKey,
                hash = hash as String,
                parsingFilter = parsingFilter,
                pages = pages
            )
        } else {
            // Looks up the constructor Kotlin generates for default arguments, which takes the
            // eleven properties, an Int mask and a marker parameter. The lookup runs once per
            // adapter, and later calls reuse constructorRef.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: PagerTabBarItem::class.java.getDeclaredConstructor(
                TabType::class.java,
                String::class.java,
                String::class.java,
                ReusableIllustration::class.java,
                NavigationConfiguration::class.java,
                String::class.java,
                Map::class.java,
                String::class.java,
                String::class.java,
                StreamFilter::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // This check runs after the constructor lookup, so a parse with no type key still
            // fills the constructor cache before it throws.
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            // Passing mask0 makes the constructor substitute the Kotlin default for each property
            // whose bit is still set; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                type,
                id,
                tabTitle,
                tabIcon,
                navigation,
                analyticsIdentifier,
                analyticsData,
                displayedKey,
                hash,
                parsingFilter,
                pages,
                mask0,
                /* DefaultConstructorMarker = */ null
            )
        }
    }
}
