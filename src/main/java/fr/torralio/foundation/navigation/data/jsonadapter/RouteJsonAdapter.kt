/*
 * Converts navigation routes between their Kotlin types and JSON with Moshi, covering four route
 * kinds that are told apart by a "type" key. toJson writes a JSON object in which extras and each
 * transition are themselves JSON text stored as string values. fromJson reverses this in two
 * passes: it parses the outer text to a map, then parses each nested string again. fromJson
 * expects the whole route as one JSON string rather than an object, which is the form in which the
 * list adapters in this package embed each item. parseScreenTransition is the shared reader for
 * every transition field.
 */
package fr.torralio.foundation.navigation.data.jsonadapter

import fr.torralio.foundation.navigation.data.ActivityRoute
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.foundation.navigation.data.Route
import fr.torralio.foundation.navigation.data.ScreenTransition
import fr.torralio.foundation.navigation.data.TabRoute

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import unnamed.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

/**
 * Holds only the Moshi instance, which it uses to build untyped map adapters for reading and to
 * look up the ScreenTransition adapter for writing.
 */
class RouteJsonAdapter(val moshi: Moshi) : JsonAdapter<Route?>() {

    /**
     * Returns null when the incoming value is not a string, when the type key is missing or
     * unknown, or when a required field is absent or has the wrong JSON type. Missing flags fall
     * back to false, and missing transitions fall back to null.
     */
    @FromJson
    override fun fromJson(jsonReader: JsonReader): Route? {
        // readJsonValue consumes the whole next value even when it is not a string, so the reader
        // stays in step after a null result.
        val value: String? = jsonReader.readJsonValue() as? String
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        // Moshi's untyped map adapter reads every JSON number as Double, which is why numeric
        // fields below are read as Double and then narrowed.
        val jsonAdapter = moshi.adapter<Map<String, Any>>(type)
        if (value != null) {
            val map = jsonAdapter.fromJson(value)
            val type5: Any? = map?.get("type")
            // extras is stored as a nested JSON string, not an object, so it needs its own parse.
            // A missing or non-string extras leaves the map below empty rather than null.
            val extras5Json: String? = map?.get("extras") as? String
            val extras5DeserializedType: Map<String, Any>?
            if (extras5Json != null) {
                extras5DeserializedType = jsonAdapter.fromJson(extras5Json) as Map<String, Any>?
            } else {
                extras5DeserializedType = null
            }
            val extras5: MutableMap<String, Any> = mutableMapOf()
            // JSON numbers are read back as Double; extras keep them as Int
            extras5DeserializedType?.forEach { (key, value) ->
                if (value is Double) {
                    // Going through Long truncates toward zero, so 2.7 becomes 2, and a value past
                    // the Int range keeps only its low 32 bits; for example, 4294967298.0 becomes
                    // 2.
                    extras5[key] = value.toLong().toInt()
                } else {
                    // Strings, booleans, lists and nested maps are copied unchanged, so numbers
                    // inside them stay Double; only top-level numbers are narrowed.
                    extras5[key] = value
                }
            }
            // Dispatch relies on the type string that toJson writes from the route's own type
            // property, so a route whose type is not exactly one of these four literals reads back
            // as null.
            return if (type5 == "TabRoute") {
                val activityClassName: String? = map?.get("activityClassName") as? String
                val fragmentClassName: String? = map?.get("fragmentClassName") as? String
                // tabIndex is written as a JSON number and comes back as Double, for example 2.0,
                // which becomes 2.
                val tabIndex: Int? = (map?.get("tabIndex") as? Double)?.toInt()
                val destinationName: String? = map?.get("destinationName") as? String
                val activityTransitionString: String? = map?.get("activityTransition") as? String
                // toJson stores an absent transition as the string "null", which is skipped here.
                // A missing key gives a null string, which also passes this check, and
                // parseScreenTransition turns it into null.
                val activityTransition: ScreenTransition? =
                    if (!activityTransitionString.equals("null")) parseScreenTransition(
                        activityTransitionString
                    ) else null
                val fragmentTransitionString: String? = map?.get("fragmentTransition") as? String
                val fragmentTransition: ScreenTransition? =
                    if (!fragmentTransitionString.equals("null")) parseScreenTransition(
                        fragmentTransitionString
                    ) else null
                // Required fields are checked only after the optional ones are read, and any one
                // missing makes the whole route null instead of throwing.
                if (activityClassName == null) return null
                if (fragmentClassName == null) return null
                if (tabIndex == null) return null
                if (destinationName == null) return null
                val route = TabRoute(
                    activityClassName = activityClassName,
                    fragmentClassName = fragmentClassName,
                    tabIndex = tabIndex,
                    type = "TabRoute",
                    destinationName = destinationName,
                    extras = extras5,
                    activityTransition = activityTransition,
                    fragmentTransition = fragmentTransition
                )
                route
            } else if (type5 == "FragmentRoute") {
                val activityClassName: String? = map?.get("activityClassName") as? String
                val fragmentClassName: String? = map?.get("fragmentClassName") as? String
                val destinationName: String? = map?.get("destinationName") as? String
                // A missing or non-boolean value reads as false; canRestore in the dialog branch
                // follows the same rule.
                val isResetTabsOnChangesAllowed: Boolean =
                    map?.get("isResetTabsOnChangesAllowed") as? Boolean ?: false
                val activityTransitionString: String? = map?.get("activityTransition") as? String
                val activityTransition: ScreenTransition? =
                    if (!activityTransitionString.equals("null")) parseScreenTransition(
                        activityTransitionString
                    ) else null
                val fragmentTransitionString: String? = map?.get("fragmentTransition") as? String
                val fragmentTransition: ScreenTransition? =
                    if (!fragmentTransitionString.equals("null")) parseScreenTransition(
                        fragmentTransitionString
                    ) else null
                if (activityClassName == null) return null
                if (fragmentClassName == null) return null
                if (destinationName == null) return null
                val route = FragmentRoute(
                    activityClassName = activityClassName,
                    fragmentClassName = fragmentClassName,
                    type = "FragmentRoute",
                    destinationName = destinationName,
                    isResetTabsOnChangesAllowed = isResetTabsOnChangesAllowed,
                    extras = extras5,
                    activityTransition = activityTransition,
                    fragmentTransition = fragmentTransition
                )
                route
            } else if (type5 == "ActivityRoute") {
                // Activity routes need only the activity class name and destination name, and they
                // carry a single transition.
                val activityClassName: String? = map?.get("activityClassName") as? String
                val destinationName: String? = map?.get("destinationName") as? String
                val activityTransitionString: String? = map?.get("activityTransition") as? String
                val activityTransition: ScreenTransition? =
                    if (!activityTransitionString.equals("null")) parseScreenTransition(
                        activityTransitionString
                    ) else null
                if (activityClassName == null) return null
                if (destinationName == null) return null
                val route = ActivityRoute(
                    activityClassName = activityClassName,
                    type = "ActivityRoute",
                    destinationName = destinationName,
                    extras = extras5,
                    activityTransition = activityTransition
                )
                route
            } else if (type5 == "DialogRoute") {
                val activityClassName: String? = map?.get("activityClassName") as? String
                val fragmentClassName: String? = map?.get("fragmentClassName") as? String
                val tabIndex: Int? = (map?.get("tabIndex") as? Double)?.toInt()
                val destinationName: String? = map?.get("destinationName") as? String
                // Dialog routes keep their one transition under dialogTransition instead of the
                // activity and fragment pair, and the same "null" string rule applies.
                val dialogTransitionString: String? = map?.get("dialogTransition") as? String
                val dialogTransition: ScreenTransition? =
                    if (!dialogTransitionString.equals("null")) parseScreenTransition(
                        dialogTransitionString
                    ) else null
                val canRestore = map?.get("canRestore") as? Boolean ?: false
                if (activityClassName == null) return null
                if (fragmentClassName == null) return null
                if (destinationName == null) return null
                val route = DialogRoute(
                    activityClassName = activityClassName,
                    fragmentClassName = fragmentClassName,
                    type = "DialogRoute",
                    destinationName = destinationName,
                    extras = extras5,
                    dialogTransition = dialogTransition,
                    canRestore = canRestore
                )
                route
            } else null
        }
        // Reached only when the incoming value was not a string; every string input returns from
        // the if expression above.
        return null
    }

    /**
     * Writes names, the index and flags as plain fields, while extras and each transition are
     * first serialized to text and then written as string values, matching the two-pass read in
     * fromJson. A null route, or any other Route subtype, writes nothing. Any exception is logged
     * and not rethrown, which can leave the object partly written.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, stackRoute: Route?) {
        try {
            if (stackRoute is TabRoute) {
                writer.beginObject()
                writer.name("activityClassName").value(stackRoute.activityClassName)
                writer.name("fragmentClassName").value(stackRoute.fragmentClassName)
                writer.name("tabIndex").value(stackRoute.tabIndex)
                writer.name("type").value(stackRoute.type)
                writer.name("destinationName").value(stackRoute.destinationName)
                val extras5 = stackRoute.extras
                val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                val jsonAdapter2 = moshi.adapter<Map<String, Any?>>(type)
                writer.name("extras").value(jsonAdapter2.toJson(extras5))
                // nullSafe makes a null transition serialize as the text "null", which is then
                // written as a string and recognized by fromJson.
                val activityTransition =
                    moshi.adapter(ScreenTransition::class.java).nullSafe().toJson(stackRoute.activityTransition)
                writer.name("activityTransition").value(activityTransition)
                val fragmentTransition =
                    moshi.adapter(ScreenTransition::class.java).nullSafe().toJson(stackRoute.fragmentTransition)
                writer.name("fragmentTransition").value(fragmentTransition)
                writer.endObject()
            } else if (stackRoute is FragmentRoute) {
                writer.beginObject()
                writer.name("activityClassName").value(stackRoute.activityClassName)
                writer.name("fragmentClassName").value(stackRoute.fragmentClassName)
                writer.name("type").value(stackRoute.type)
                writer.name("destinationName").value(stackRoute.destinationName)
                writer.name("isResetTabsOnChangesAllowed").value(stackRoute.isResetTabsOnChangesAllowed)
                val extras5 = stackRoute.extras
                val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                val jsonAdapter2 = moshi.adapter<Map<String, Any?>>(type)
                writer.name("extras").value(jsonAdapter2.toJson(extras5))
                val activityTransition =
                    moshi.adapter(ScreenTransition::class.java).nullSafe().toJson(stackRoute.activityTransition)
                writer.name("activityTransition").value(activityTransition)
                val fragmentTransition =
                    moshi.adapter(ScreenTransition::class.java).nullSafe().toJson(stackRoute.fragmentTransition)
                writer.name("fragmentTransition").value(fragmentTransition)
                writer.endObject()
            } else if (stackRoute is ActivityRoute) {
                writer.beginObject()
                writer.name("activityClassName").value(stackRoute.activityClassName)
                writer.name("type").value(stackRoute.type)
                writer.name("destinationName").value(stackRoute.destinationName)
                val extras2 = stackRoute.extras
                val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                val jsonAdapter2 = moshi.adapter<Map<String, Any?>>(type)
                writer.name("extras").value(jsonAdapter2.toJson(extras2))
                val activityTransition =
                    moshi.adapter(ScreenTransition::class.java).nullSafe().toJson(stackRoute.activityTransition)
                writer.name("activityTransition").value(activityTransition)
                writer.endObject()
            } else if (stackRoute is DialogRoute) {
                writer.beginObject()
                writer.name("activityClassName").value(stackRoute.activityClassName)
                writer.name("fragmentClassName").value(stackRoute.fragmentClassName)
                writer.name("type").value(stackRoute.type)
                writer.name("destinationName").value(stackRoute.destinationName)
                // Here the transition and canRestore come before extras; key order does not matter
                // to fromJson, which reads by key.
                val dialogTransition =
                    moshi.adapter(ScreenTransition::class.java).nullSafe().toJson(stackRoute.dialogTransition)
                writer.name("dialogTransition").value(dialogTransition)
                writer.name("canRestore").value(stackRoute.canRestore)
                val extras3 = stackRoute.extras
                val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                val jsonAdapter2 = moshi.adapter<Map<String, Any?>>(type)
                writer.name("extras").value(jsonAdapter2.toJson(extras3))
                writer.endObject()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Returns a transition only when all four animation values are present; a null input or any
     * missing key gives null. The casts use as rather than as?, so a key that holds a non-number
     * throws ClassCastException out of fromJson instead of giving null.
     */
    fun parseScreenTransition(screenTransitionString: String?): ScreenTransition? {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val jsonAdapter = moshi.adapter<Map<String, Any>>(type)
        if (screenTransitionString == null) return null
        val map = jsonAdapter.fromJson(screenTransitionString)
        // Each Double is truncated through Long, for example 5.0 becomes 5.
        val enterAnimation: Int? = (map?.get("enterAnimation") as Double?)?.toLong()?.toInt()
        val exitAnimation: Int? = (map?.get("exitAnimation") as Double?)?.toLong()?.toInt()
        val popEnterAnimation: Int? = (map?.get("popEnterAnimation") as Double?)?.toLong()?.toInt()
        val popExitAnimation: Int? = (map?.get("popExitAnimation") as Double?)?.toLong()?.toInt()
        return if (enterAnimation != null && exitAnimation != null && popEnterAnimation != null && popExitAnimation != null) {
            ScreenTransition(
                enterAnimation = enterAnimation,
                exitAnimation = exitAnimation,
                popEnterAnimation = popEnterAnimation,
                popExitAnimation = popExitAnimation
            )
        } else {
            null
        }
    }
}
