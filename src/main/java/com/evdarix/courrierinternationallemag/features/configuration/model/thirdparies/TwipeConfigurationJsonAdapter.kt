/*
 * Converts TwipeConfiguration to and from JSON objects with snake_case keys, using Moshi adapters
 * fetched once per adapter instance for the Boolean, Int, String and List<String> field types.
 * Reading matches each key by its index in the options table and records in a bit mask which keys
 * appeared. It then builds the object through the ordinary constructor when all eight keys
 * appeared, or otherwise through the cached synthetic defaults constructor. Writing emits all
 * eight keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * GENERATED CODE
 *
 * @see [TwipeConfiguration]
 */
class TwipeConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TwipeConfiguration>() {
    /**
     * The position of each key here is its index from selectName, its branch in fromJson and its
     * bit in the constructor mask (index i clears bit i), so reordering or inserting a key means
     * updating all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "active",
        "valid_archive_days",
        "two_pages_enabled",
        "number_of_content_packages_to_fetch",
        "default_region_token",
        "engage_readers_enabled",
        "engage_readers_tag",
        "engage_readers_daily_download_tokens",
    )

    /**
     * One adapter is shared by the three Boolean fields; the boxed type is requested so a JSON
     * null can be held as a Kotlin null.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
        "active")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "validArchiveDays")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "defaultRegionToken")

    /**
     * A parameterized List<String> type is built here so Moshi resolves an adapter for the String
     * elements rather than for a raw list.
     */
    private val nullableListOfStringAdapter =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "engageReadersDailyDownloadTokens")

    @Volatile
    private var constructorRef: Constructor<TwipeConfiguration>? = null

    override fun fromJson(reader: JsonReader): TwipeConfiguration {
        // Starts with every bit set, and each key read clears its own bit, so any low bit still
        // set afterwards marks a parameter that should take its declared default. Example: a body
        // with only active and two_pages_enabled ends at 0xfffffffa.
        var constructorMask = -1
        reader.beginObject()
        var active: Boolean? = null
        var validArchiveDays: Int? = null
        var twoPagesEnabled: Boolean? = null
        var numberOfContentPackagesToFetch: Int? = null
        var defaultRegionToken: String? = null
        var engageReadersEnabled: Boolean? = null
        var engageReadersTag: String? = null
        var engageReadersDailyDownloadTokens: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // in the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    active = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit JSON
                    // null is passed to the constructor instead of the declared default.
                    constructorMask = constructorMask and 0xfffffffe.toInt()
                }
                1 -> {
                    validArchiveDays = nullableIntAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffd.toInt()
                }
                2 -> {
                    twoPagesEnabled = nullableBooleanAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffb.toInt()
                }
                3 -> {
                    numberOfContentPackagesToFetch = nullableIntAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffff7.toInt()
                }
                4 -> {
                    defaultRegionToken = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffffef.toInt()
                }
                5 -> {
                    engageReadersEnabled = nullableBooleanAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffffdf.toInt()
                }
                6 -> {
                    engageReadersTag = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffffbf.toInt()
                }
                7 -> {
                    engageReadersDailyDownloadTokens =
                        nullableListOfStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight low bits were cleared, so every key appeared and no defaults
        // are needed.
        if (constructorMask == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TwipeConfiguration(
                active,
                validArchiveDays,
                twoPagesEnabled,
                numberOfContentPackagesToFetch,
                defaultRegionToken,
                engageReadersEnabled,
                engageReadersTag,
                engageReadersDailyDownloadTokens
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter list must match the Kotlin defaults constructor exactly: the eight
                // fields, then the Int mask, then the DefaultConstructorMarker, which is passed as
                // null below.
                localConstructor = TwipeConfiguration::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructor
            }
            // Any exception thrown by the constructor reaches the caller wrapped in an
            // InvocationTargetException.
            return localConstructor.newInstance(
                active,
                validArchiveDays,
                twoPagesEnabled,
                numberOfContentPackagesToFetch,
                defaultRegionToken,
                engageReadersEnabled,
                engageReadersTag,
                engageReadersDailyDownloadTokens,
                constructorMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TwipeConfiguration?) {
        // A null value is rejected here; writing a nullable value needs the nullSafe() wrapper
        // named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options. Whether null-valued fields appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.active)
        writer.name("valid_archive_days")
        nullableIntAdapter.toJson(writer, value_.validArchiveDays)
        writer.name("two_pages_enabled")
        nullableBooleanAdapter.toJson(writer, value_.twoPagesEnabled)
        writer.name("number_of_content_packages_to_fetch")
        nullableIntAdapter.toJson(writer, value_.numberOfContentPackagesToFetch)
        writer.name("default_region_token")
        nullableStringAdapter.toJson(writer, value_.defaultRegionToken)
        writer.name("engage_readers_enabled")
        nullableBooleanAdapter.toJson(writer, value_.engageReadersEnabled)
        writer.name("engage_readers_tag")
        nullableStringAdapter.toJson(writer, value_.engageReadersTag)
        writer.name("engage_readers_daily_download_tokens")
        nullableListOfStringAdapter.toJson(writer, value_.engageReadersDailyDownloadTokens)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "TwipeConfiguration" + ")"
    }
}
