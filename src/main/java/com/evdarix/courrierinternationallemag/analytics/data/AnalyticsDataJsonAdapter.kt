/*
 * Converts AnalyticsData to and from a JSON object with Moshi. The constructor builds one delegate
 * adapter for each distinct map type. fromJson matches each key by its index in options, hands the
 * value to the matching delegate, and clears that field's bit in a mask. If every key was seen, it
 * calls the plain constructor. Otherwise it finds the Kotlin default-arguments constructor by
 * reflection, caches it in constructorRef, and passes it the mask so that missing fields take
 * their defaults. toJson writes all eight names in a fixed order.
 */
package com.evdarix.courrierinternationallemag.analytics.data

import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AnalyticsDataJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsData>() {
    /**
     * The key order here fixes the indices that selectName returns, and those must match branches
     * 0 to 7 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events", "identification_properties",
            "user_properties", "events_base_properties", "sources_maps", "sharing_services_maps",
            "errors_filters", "subscription")

    private val nullableMapOfStringListOfAnalyticsElementTagAdapter:
            JsonAdapter<Map<String, List<AnalyticsElementTag>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, AnalyticsElementTag::class.java)), emptySet(), "events")

    /**
     * Used for both identificationProperties and eventsBaseProperties.
     */
    private val nullableMapOfStringAnalyticsPropertiesAdapter:
            JsonAdapter<Map<String, AnalyticsProperties>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, AnalyticsProperties::class.java), emptySet(), "identificationProperties")

    private val nullableMapOfStringAnalyticsNullablePropertiesAdapter:
            JsonAdapter<Map<String, AnalyticsNullableProperties>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, AnalyticsNullableProperties::class.java), emptySet(), "userProperties")

    /**
     * Shared by sourcesMaps, sharingServicesMaps and subscription; values come back as Moshi's
     * plain types, so JSON numbers arrive as Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "sourcesMaps")

    private val nullableMapOfStringErrorFiltersAdapter: JsonAdapter<Map<String, ErrorFilters>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, ErrorFilters::class.java), emptySet(), "errorsFilters")

    /**
     * Holds the default-arguments constructor, looked up on the first read that lacks a key; it is
     * Volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<AnalyticsData>? = null

    override fun fromJson(reader: JsonReader): AnalyticsData {
        var events: Map<String, List<AnalyticsElementTag>>? = null
        var identificationProperties: Map<String, AnalyticsProperties>? = null
        var userProperties: Map<String, AnalyticsNullableProperties>? = null
        var eventsBaseProperties: Map<String, AnalyticsProperties>? = null
        var sourcesMaps: Map<String, Any>? = null
        var sharingServicesMaps: Map<String, Any>? = null
        var errorsFilters: Map<String, ErrorFilters>? = null
        var subscription: Map<String, Any>? = null
        // Bit i stays set until field i, in options order, has been read. A key present with a
        // JSON null still clears its bit, so that field is stored as null rather than defaulted.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    events = nullableMapOfStringListOfAnalyticsElementTagAdapter.fromJson(reader)
                    // Clears bit 0; each branch below clears the bit of its own index, so for
                    // example index 7 clears 0x80.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    identificationProperties = nullableMapOfStringAnalyticsPropertiesAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    userProperties = nullableMapOfStringAnalyticsNullablePropertiesAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    eventsBaseProperties = nullableMapOfStringAnalyticsPropertiesAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    sourcesMaps = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    sharingServicesMaps = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    errorsFilters = nullableMapOfStringErrorFiltersAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    subscription = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // When selectName returns -1 it consumes nothing, so both the name and its
                    // value must be skipped here.
                    reader.skipValue()
                    continue
                }
            }

        }
        reader.endObject()

        // All eight low bits cleared means every key appeared, so no defaults are needed. For
        // example, a JSON object with only events and subscription leaves 0xffffff7e and takes the
        // reflective path.
        if (mask == 0xffffff00.toInt()) {
            return AnalyticsData(
                    events,
                    identificationProperties,
                    userProperties,
                    eventsBaseProperties,
                    sourcesMaps,
                    sharingServicesMaps,
                    errorsFilters,
                    subscription
            )
        } else {
            // The parameter list matches Kotlin's default-arguments constructor: the eight fields,
            // an Int mask of defaults, and a marker type.
            val localConstructor = constructorRef ?:
               AnalyticsData::class.java.getDeclaredConstructor(
                       Map::class.java,
                       Map::class.java,
                       Map::class.java,
                       Map::class.java,
                       Map::class.java,
                       Map::class.java,
                       Map::class.java,
                       Map::class.java,
                       Integer.TYPE,
                       Util.DEFAULT_CONSTRUCTOR_MARKER
               ).also {
                   this.constructorRef = it
               }
            // Any field whose bit is still set in mask gets its declared default, null, instead of
            // the argument passed; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    events,
                    identificationProperties,
                    userProperties,
                    eventsBaseProperties,
                    sourcesMaps,
                    sharingServicesMaps,
                    errorsFilters,
                    subscription,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AnalyticsData?) {
        if (value == null) {
            // A null value fails before anything is written, so the writer is left untouched.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every field, even a null one, and the delegate then writes that
        // field's value or null.
        writer.beginObject()
        writer.name("events")
        nullableMapOfStringListOfAnalyticsElementTagAdapter.toJson(writer, value.events)
        writer.name("identification_properties")
        nullableMapOfStringAnalyticsPropertiesAdapter.toJson(writer, value.identificationProperties)
        writer.name("user_properties")
        nullableMapOfStringAnalyticsNullablePropertiesAdapter.toJson(writer, value.userProperties)
        writer.name("events_base_properties")
        nullableMapOfStringAnalyticsPropertiesAdapter.toJson(writer, value.eventsBaseProperties)
        writer.name("sources_maps")
        nullableMapOfStringAnyAdapter.toJson(writer, value.sourcesMaps)
        writer.name("sharing_services_maps")
        nullableMapOfStringAnyAdapter.toJson(writer, value.sharingServicesMaps)
        writer.name("errors_filters")
        nullableMapOfStringErrorFiltersAdapter.toJson(writer, value.errorsFilters)
        writer.name("subscription")
        nullableMapOfStringAnyAdapter.toJson(writer, value.subscription)
        writer.endObject()
    }

    /**
     * A capacity of 35 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AnalyticsData")
                .append(')')
    }
}
