/*
 * Converts ActivityRoute to and from JSON with Moshi, handing the strings, the extras map and the
 * transition to adapters that are obtained once from the Moshi instance. fromJson matches each
 * object key against a fixed option list and collects the values into locals. It builds the route
 * only after the whole object has been read, so the keys may arrive in any order. toJson writes
 * all five names in constructor order.
 */
package fr.torralio.foundation.navigation.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActivityRouteJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityRoute>() {
    /**
     * Positions in this list are the indices that selectName returns, so entries 0 to 4 must stay
     * in step with the branches in fromJson.
     */
    private val options = JsonReader.Options.of("activityClassName", "type", "destinationName", "extras", "activityTransition")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "activityClassName")

    /**
     * Extras are decoded as a Map of String to Any, so nested values come back as Moshi's generic
     * JSON types, with numbers as Double.
     */
    private val extrasAdapter = moshi.adapter<Extras?>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        ), emptySet(), "extras"
    )

    private val screenTransitionAdapter = moshi.adapter<ScreenTransition>(ScreenTransition::class.java, emptySet(), "activityTransition")

    override fun fromJson(reader: JsonReader): ActivityRoute {
        var activityClassName: String?
        var type: String?
        var destinationName: String?
        var extras: Extras?
        var activityTransition: ScreenTransition?

        reader.beginObject()
        activityClassName = null
        type = null
        destinationName = null
        extras = null
        activityTransition = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any of the three required strings fails at once
                    // with unexpectedNull, while a missing key fails later with missingProperty.
                    activityClassName = stringAdapter.fromJson(reader)
                    if (activityClassName == null) {
                        throw Util.unexpectedNull("activityClassName", "activityClassName", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    destinationName = stringAdapter.fromJson(reader)
                    if (destinationName == null) {
                        throw Util.unexpectedNull("destinationName", "destinationName", reader)
                    }
                }
                // Extras and transition treat an explicit null and a missing key alike, and both
                // stay null.
                3 -> extras = extrasAdapter.fromJson(reader)
                4 -> activityTransition = screenTransitionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader on the next key, so
                    // extra fields are ignored instead of breaking the parse.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"type":"a","destinationName":"b"} ends the loop with activityClassName
        // still null, so building the route throws missingProperty for that name.
        return ActivityRoute(
            activityClassName = activityClassName ?: throw Util.missingProperty("activityClassName", "activityClassName", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            destinationName = destinationName ?: throw Util.missingProperty("destinationName", "destinationName", reader),
            extras = extras,
            activityTransition = activityTransition
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivityRoute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("activityClassName")
        stringAdapter.toJson(writer, value_.activityClassName)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("destinationName")
        stringAdapter.toJson(writer, value_.destinationName)

        writer.name("extras")
        extrasAdapter.toJson(writer, value_.extras)

        writer.name("activityTransition")
        screenTransitionAdapter.toJson(writer, value_.activityTransition)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ActivityRoute")
        append(')')
    }
}
