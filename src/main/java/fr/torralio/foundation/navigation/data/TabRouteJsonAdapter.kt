/*
 * Converts TabRoute to and from a JSON object. It uses Moshi adapters for String, Int, the extras
 * map and ScreenTransition, each taken once from the given Moshi. fromJson collects values into
 * nullable locals as keys arrive in any order, then builds the route after endObject.
 * activityClassName, fragmentClassName, tabIndex, type and destinationName are required, while
 * extras and the two transitions may be absent. toJson writes all eight keys in a fixed order.
 */
package fr.torralio.foundation.navigation.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TabRouteJsonAdapter (moshi: Moshi) : JsonAdapter<TabRoute>() {
    /**
     * selectName returns an index into this list, so the when branches 0 to 7 in fromJson must
     * keep this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("activityClassName", "fragmentClassName", "tabIndex", "type", "destinationName", "extras", "activityTransition", "fragmentTransition")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "activityClassName")
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, setOf(), "tabIndex")
    /**
     * Generics are erased at runtime, so Types.newParameterizedType builds the Map<String, Any>
     * type that Moshi needs to choose an adapter for extras.
     */
    private val extrasAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), setOf(), "extras")
    private val screenTransitionAdapter: JsonAdapter<ScreenTransition> = moshi.adapter(ScreenTransition::class.java, setOf(), "activityTransition")

    override fun fromJson(reader: JsonReader): TabRoute {
        var activityClassName: String? = null
        var fragmentClassName: String? = null
        var tabIndex: Int? = null
        var type: String? = null
        var destinationName: String? = null
        var extras: Map<String, Any?>? = null
        var activityTransition: ScreenTransition? = null
        var fragmentTransition: ScreenTransition? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its value so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // For required fields an explicit JSON null throws unexpectedNull at once; a
                // repeated key just overwrites the earlier value.
                0 -> activityClassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityClassName", "activityClassName", reader)
                1 -> fragmentClassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fragmentClassName", "fragmentClassName", reader)
                2 -> tabIndex = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabIndex", "tabIndex", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> destinationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationName", "destinationName", reader)
                // The optional fields have no null check: whatever the adapter returns, null
                // included, is stored, and a missing key leaves the field null.
                5 -> extras = extrasAdapter.fromJson(reader)
                6 -> activityTransition = screenTransitionAdapter.fromJson(reader)
                7 -> fragmentTransition = screenTransitionAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Missing required keys are found only here, after the whole object has been read, and
        // each one raises missingProperty naming the absent field.
        return TabRoute(
            activityClassName = activityClassName ?: throw Util.missingProperty("activityClassName", "activityClassName", reader),
            fragmentClassName = fragmentClassName ?: throw Util.missingProperty("fragmentClassName", "fragmentClassName", reader),
            tabIndex = tabIndex ?: throw Util.missingProperty("tabIndex", "tabIndex", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            destinationName = destinationName ?: throw Util.missingProperty("destinationName", "destinationName", reader),
            extras = extras,
            activityTransition = activityTransition,
            fragmentTransition = fragmentTransition)
    }

    override fun toJson(writer: JsonWriter, value_: TabRoute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("activityClassName")
        stringAdapter.toJson(writer, value_.activityClassName)
        writer.name("fragmentClassName")
        stringAdapter.toJson(writer, value_.fragmentClassName)
        writer.name("tabIndex")
        integerAdapter.toJson(writer, value_.tabIndex)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("destinationName")
        stringAdapter.toJson(writer, value_.destinationName)
        writer.name("extras")
        extrasAdapter.toJson(writer, value_.extras)
        writer.name("activityTransition")
        screenTransitionAdapter.toJson(writer, value_.activityTransition)
        writer.name("fragmentTransition")
        screenTransitionAdapter.toJson(writer, value_.fragmentTransition)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TabRoute)"
    }
}
