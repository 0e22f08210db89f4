/*
 * Converts MenuTabBarItem to and from JSON with Moshi, using one adapter per field type, each
 * fetched once from the Moshi instance at construction. fromJson matches each key against options
 * and records in mask0 which defaulted fields were present. If all of them were present, it calls
 * the normal constructor. Otherwise it calls Kotlin's defaults constructor through reflection with
 * that mask and caches the Constructor for later calls. toJson writes the JSON fields in the same
 * order but never writes elementId.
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

class MenuTabBarItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MenuTabBarItem>() {
    /**
     * Order matters: selectName returns the index of the matched name, and the branches in
     * fromJson expect type at 0 through content_url at 10.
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
        "content_url",
    )

    private val tabTypeAdapter: JsonAdapter<TabType> = moshi.adapter(
        TabType::class.java,
        emptySet(), "type",
    )

    /**
     * Shared by id and hash. A JSON null still comes back as null and is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id",
    )

    /**
     * Shared by tabTitle, analyticsIdentifier, displayedKey and contentUrl, since all four are
     * nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "tabTitle",
    )

    private val nullableNavigationConfigurationAdapter: JsonAdapter<NavigationConfiguration?> = moshi.adapter(
        NavigationConfiguration::class.java,
        emptySet(), "navigation",
    )

    private val nullableReusableIllustrationAdapter: JsonAdapter<ReusableIllustration?> = moshi.adapter(
        ReusableIllustration::class.java,
        emptySet(), "tabIcon",
    )

    /**
     * Built as a parameterized type so Moshi picks a map adapter with String keys and untyped
     * values.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        emptySet(), "analyticsData",
    )

    private val nullableStreamFilterAdapter: JsonAdapter<StreamFilter?> = moshi.adapter(
        StreamFilter::class.java,
        emptySet(), "parsingFilter",
    )

    /**
     * Filled on the first fromJson call that needs defaults. It is volatile so other threads see
     * the stored reference, and concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MenuTabBarItem>? = null

    override fun fromJson(reader: JsonReader): MenuTabBarItem {
        reader.beginObject()
        var type: TabType? = null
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
        // Starts with all bits set. Each defaulted field clears its own bit (id 2, tabTitle 4, up
        // to contentUrl 1024) whenever its key appears, even when a nullable field holds an
        // explicit null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // type has no default and therefore clears no bit. A null value throws here,
                    // and a missing key is caught after the loop.
                    type = tabTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                    }
                }

                1 -> {
                    // id may be absent but not null: a JSON null throws instead of falling back to
                    // the empty default.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    }
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    tabTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    navigation = nullableNavigationConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    tabIcon = nullableReusableIllustrationAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    analyticsIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    analyticsData = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    displayedKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    hash = stringAdapter.fromJson(reader)
                    if (hash == null) {
                        throw Util.unexpectedNull(
                            "hash",
                            "hash",
                            reader,
                        )
                    }
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    parsingFilter = nullableStreamFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    contentUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read: only elementId keeps its default.
        if (mask0 == -2047) {
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            // id and hash are non-null here because their bits are cleared only after their null
            // checks pass.
            @Suppress("UNCHECKED_CAST")
            return MenuTabBarItem(
                type = type,
                id = id as String,
                tabTitle = tabTitle,
                navigation = navigation,
                tabIcon = tabIcon,
                analyticsIdentifier = analyticsIdentifier,
                analyticsData = analyticsData,
                displayedKey = displayedKey,
                hash = hash as String,
                parsingFilter = parsingFilter,
                contentUrl = contentUrl,
            )
        }
        // Some properties are missing: use the defaults constructor with the mask.
        @Suppress("DEPRECATION")
        var localConstructor = constructorRef
        // The lookup takes the twelve property types in declaration order, then the Int mask and
        // the marker class. Map is passed as a raw class because generic arguments are erased at
        // runtime.
        if (localConstructor == null) {
            localConstructor = MenuTabBarItem::class.java.getDeclaredConstructor(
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
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                constructorRef = it
            }
        }

        // A missing type throws before any instance is built, even though the constructor lookup
        // has already happened.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        // Fields that were not read are passed as null with their bits still set, so the
        // constructor uses their defaults. For example, if only type and hash are present, mask0
        // is -257 and id becomes an empty string. elementId is always passed as null with its bit
        // set.
        return localConstructor.newInstance(
            type,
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
            null,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MenuTabBarItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields that hold null still go through their adapters, so whether their names
        // appear depends on the writer's serializeNulls setting. Because elementId is not written,
        // a JSON round trip always resets it to its default.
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

    /**
     * A capacity of 36 is exactly the length of the appended label.
     */
    override fun toString() = buildString(36) { append("GeneratedJsonAdapter(MenuTabBarItem)") }
}
