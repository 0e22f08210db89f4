/*
 * Reads and writes PianoPrivacy as a JSON object with six optional list-valued keys. fromJson
 * accepts the keys in any order, sends each value to one of three list adapters taken from the
 * Moshi instance at construction, and records in a bitmask which keys appeared; toJson writes all
 * six. If any key was absent, a constructor found by reflection that takes the mask builds the
 * object, and that constructor is cached in constructorRef.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies.PianoPrivacyProperties
import com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies.PianoPrivacyProperties as PianoPrivacyEvents

class PianoPrivacyJsonAdapter(moshi: Moshi) : JsonAdapter<PianoPrivacy>() {

    /**
     * Filled on the first fromJson call that meets a missing key and reused after that; volatile
     * so other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PianoPrivacy>? = null

    /**
     * Each name's position is the index selectName returns, so this order must match branches 0 to
     * 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of( "include_properties",
        "exclude_properties", "include_events", "exclude_events", "include_storage_keys",
        "exclude_storage_keys")

    private val nullableListOfPianoPrivacyPropertiesAdapter: JsonAdapter<List<PianoPrivacyProperties>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PianoPrivacyProperties::class.java),
            emptySet(), "includeProperties")

    /**
     * PianoPrivacyEvents is an import alias of PianoPrivacyProperties, so event lists use the same
     * element type as property lists.
     */
    private val nullableListOfPianoPrivacyEventsAdapter: JsonAdapter<List<PianoPrivacyEvents>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PianoPrivacyEvents::class.java),
            emptySet(), "includeEvents")

    private val nullableListOfPianoPrivacyStorageKeysAdapter: JsonAdapter<List<PianoPrivacyStorageKeys>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PianoPrivacyStorageKeys::class.java),
            emptySet(), "includeStorageKeys")

    /**
     * 34 is the exact length of the result: 21 prefix characters, 12 for the name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PianoPrivacy").append(')')
    }

    override fun fromJson(reader: JsonReader): PianoPrivacy {
        var includeProperties: List<PianoPrivacyProperties>? = null
        var excludeProperties: List<PianoPrivacyProperties>? = null
        var includeEvents: List<PianoPrivacyEvents>? = null
        var excludeEvents: List<PianoPrivacyEvents>? = null
        var includeStorageKeys: List<PianoPrivacyStorageKeys>? = null
        var excludeStorageKeys: List<PianoPrivacyStorageKeys>? = null
        // Every bit starts set and each key found clears its own bit; the bits still set tell the
        // defaults constructor which parameters to default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    includeProperties = nullableListOfPianoPrivacyPropertiesAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null replaces the
                    // default; a repeated key overwrites the earlier value.
                    mask = mask and 1.inv()
                }
                1 -> {
                    excludeProperties = nullableListOfPianoPrivacyPropertiesAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    includeEvents = nullableListOfPianoPrivacyEventsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    excludeEvents = nullableListOfPianoPrivacyEventsAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    includeStorageKeys = nullableListOfPianoPrivacyStorageKeysAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    excludeStorageKeys = nullableListOfPianoPrivacyStorageKeysAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so the name and
                    // its whole value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 has only the low six bits clear, which is the mask once all six keys were seen.
        return if (mask == -64) {
            PianoPrivacy(
                includeProperties = includeProperties,
                excludeProperties = excludeProperties,
                includeEvents = includeEvents,
                excludeEvents = excludeEvents,
                includeStorageKeys = includeStorageKeys,
                excludeStorageKeys = excludeStorageKeys
            )
        } else {
            // Some fields were missing: go through the synthetic defaults constructor
            val localConstructor: Constructor<PianoPrivacy> = this.constructorRef
                ?: PianoPrivacy::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // If only include_properties and exclude_events appeared, mask is -1 with the values 1
            // and 8 cleared, which gives -10, so the other four parameters take their defaults;
            // the final null fills the marker parameter.
            localConstructor.newInstance(
                includeProperties, excludeProperties, includeEvents, excludeEvents,
                includeStorageKeys,
                excludeStorageKeys, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PianoPrivacy?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written every time, in this order, whatever order the input had.
        writer.beginObject()
        writer.name("include_properties")
        nullableListOfPianoPrivacyPropertiesAdapter.toJson(writer, value_.includeProperties)
        writer.name("exclude_properties")
        nullableListOfPianoPrivacyPropertiesAdapter.toJson(writer, value_.excludeProperties)
        writer.name("include_events")
        nullableListOfPianoPrivacyEventsAdapter.toJson(writer, value_.includeEvents)
        writer.name("exclude_events")
        nullableListOfPianoPrivacyEventsAdapter.toJson(writer, value_.excludeEvents)
        writer.name("include_storage_keys")
        nullableListOfPianoPrivacyStorageKeysAdapter.toJson(writer, value_.includeStorageKeys)
        writer.name("exclude_storage_keys")
        nullableListOfPianoPrivacyStorageKeysAdapter.toJson(writer, value_.excludeStorageKeys)
        writer.endObject()
    }
}
