/*
 * Converts JSON objects to and from FavoritesConfiguration. fromJson matches each key against a
 * fixed list of names, reads its value with one of two shared nullable adapters, and clears one
 * bit of a mask for each key it finds. If a key is missing, the mask goes to the data class's
 * defaults constructor, which is looked up once by reflection and cached. toJson writes all seven
 * keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import androidx.compose.runtime.internal.StabilityInferred

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class FavoritesConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoritesConfiguration>() {
    /**
     * The index order is what selectName returns: add_url is 0 and favorites_sync_max_interval is
     * 6, matching the when branches and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("add_url", "remove_url",
        "list_url", "sync_success_interval", "sync_failure_interval",
        "favorites_sync_from_push_max_interval", "favorites_sync_max_interval")

    /**
     * One adapter serves all three URL fields, and a JSON null yields a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "addUrl")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "syncSuccessInterval")

    /**
     * This is filled on the first read that lacks a key and reused afterwards; Volatile makes the
     * cached value visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<FavoritesConfiguration>? = null

    /**
     * A capacity of 44 is 21 characters for the prefix, 22 for the class name and one for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("FavoritesConfiguration").append(')') }

    override fun fromJson(reader: JsonReader): FavoritesConfiguration {
        var addUrl: String? = null
        var removeUrl: String? = null
        var listUrl: String? = null
        var syncSuccessInterval: Double? = null
        var syncFailureInterval: Double? = null
        var syncFromPushMaxInterval: Double? = null
        var syncMaxInterval: Double? = null
        // The mask starts with all bits set, and bit i is cleared when option i is read, so a bit
        // that stays set marks a property to default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader
                    // stays on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key given as JSON null still clears its bit, so null is passed explicitly;
                    // a repeated key overwrites the earlier value.
                    addUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    removeUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    listUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    syncSuccessInterval = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    syncFailureInterval = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    syncFromPushMaxInterval = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    syncMaxInterval = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has its low seven bits cleared, meaning every key appeared, so the plain
        // constructor is enough.
        if (mask == 0xffffff80.toInt()) {
            return FavoritesConfiguration(addUrl, removeUrl, listUrl, syncSuccessInterval,
                syncFailureInterval, syncFromPushMaxInterval, syncMaxInterval)
        }
        // Some properties were absent: use the synthetic constructor that applies their defaults
        val constructorRef: Constructor<FavoritesConfiguration> = this.constructorRef
            ?: FavoritesConfiguration::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // For example, if only add_url and list_url were read, the mask is 0xfffffffa and the five
        // other parameters take their defaults; the trailing null fills the
        // DefaultConstructorMarker slot.
        return constructorRef.newInstance(addUrl, removeUrl, listUrl, syncSuccessInterval,
            syncFailureInterval, syncFromPushMaxInterval, syncMaxInterval, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: FavoritesConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All keys are written even when their values are null; whether those nulls appear depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("add_url")
        this.nullableStringAdapter.toJson(writer, value_.addUrl)
        writer.name("remove_url")
        this.nullableStringAdapter.toJson(writer, value_.removeUrl)
        writer.name("list_url")
        this.nullableStringAdapter.toJson(writer, value_.listUrl)
        writer.name("sync_success_interval")
        this.nullableDoubleAdapter.toJson(writer, value_.syncSuccessInterval)
        writer.name("sync_failure_interval")
        this.nullableDoubleAdapter.toJson(writer, value_.syncFailureInterval)
        writer.name("favorites_sync_from_push_max_interval")
        this.nullableDoubleAdapter.toJson(writer, value_.syncFromPushMaxInterval)
        writer.name("favorites_sync_max_interval")
        this.nullableDoubleAdapter.toJson(writer, value_.syncMaxInterval)
        writer.endObject()
    }
}
