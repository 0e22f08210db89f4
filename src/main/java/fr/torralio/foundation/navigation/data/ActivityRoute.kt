/*
 * Describes a navigation target that opens an Activity, adding the activity class name and an
 * optional transition to the base route fields. Equality and hashing cover all five constructor
 * values. The Parcel format writes the three strings first, then extras as a flag, a size and
 * key/value pairs, then the transition as a flag followed by its own parcel data.
 * ActivityRouteCreator rebuilds an instance by reading those fields back in exactly that order.
 */
package fr.torralio.foundation.navigation.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Represents a route to open an Activity.
 *
 * @property activityClassName Name of the class of the destination.
 * @property type Type of the route.
 * @property destinationName Name of the destination.
 * @property extras Extras of the route.
 * @property activityTransition Transition data.
 */
@JsonClass(generateAdapter = true)
class ActivityRoute(
    val activityClassName: String,
    type: String,
    override val destinationName: String,
    extras: Extras?,
    val activityTransition: ScreenTransition?
) : Route(
    type = type,
    destinationName = destinationName,
    extras = extras
), Parcelable {

    /** @suppress */
    // region Overridden route properties.
    override var extras = extras
    // endregion

    /** @suppress */
    // region Overridden methods
    @Suppress("CyclomaticComplexMethod", "ComplexCondition")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityRoute) return false
        if (activityClassName != other.activityClassName) return false
        if (type != other.type) return false
        if (destinationName != other.destinationName) return false
        if (extras != other.extras) return false
        if (activityTransition != other.activityTransition) return false
        return true
    }

    /**
     * Combines the fields with the usual multiplier of 31, and a null extras or transition adds 0,
     * which keeps the hash consistent with equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = activityClassName.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + destinationName.hashCode()
        result = 31 * result + (extras?.hashCode() ?: 0)
        result = 31 * result + (activityTransition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActivityRoute(" +
            "activityClassName=$activityClassName, " +
            "type=$type, " +
            "destinationName=$destinationName, " +
            "extras=$extras, " +
            "activityTransition=$activityTransition)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityClassName)
        out.writeString(type)
        out.writeString(destinationName)
        // Extras are written as flag 1, the entry count, then each key and its value through
        // writeValue, so every value must be a type Parcel.writeValue can marshal; a null map
        // writes only flag 0.
        extras?.let { map ->
            out.writeInt(1)
            out.writeInt(map.size)
            map.entries.forEach {
                out.writeString(it.key)
                out.writeValue(it.value)
            }
        } ?: out.writeInt(0)
        // The transition is written after a presence flag as its own fields, which
        // ScreenTransition.CREATOR reads back directly after that flag.
        activityTransition?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int = 0
    // endregion

    /** @suppress */
    companion object {

        /** @suppress */
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityRoute> = ActivityRouteCreator()
    }

    /** @suppress */
    class ActivityRouteCreator : Parcelable.Creator<ActivityRoute> {

        /** @suppress */
        @Suppress("ComplexMethod")
        override fun createFromParcel(parcel: Parcel): ActivityRoute {
            // The three strings are read with !! because writeToParcel always writes them from
            // non-null properties; a parcel holding null at these positions throws here.
            val activityClassName = parcel.readString()!!
            val type = parcel.readString()!!
            val destinationName = parcel.readString()!!
            val extras = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Keys are read as nullable strings and the map is cast to Extras; a size of 0
                // gives an empty map, not null, so the flag alone separates null from empty.
                val map = mutableMapOf<String?, Any?>()
                repeat(size) {
                    map[parcel.readString()] = parcel.readValue(ActivityRoute::class.java.classLoader)
                }
                map as Extras
            }
            val activityTransition = if (parcel.readInt() != 0) {
                ScreenTransition.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            return ActivityRoute(
                activityClassName = activityClassName,
                type = type,
                destinationName = destinationName,
                extras = extras,
                activityTransition = activityTransition
            )
        }

        /** @suppress */
        override fun newArray(size: Int): Array<ActivityRoute?> = arrayOfNulls(size)
    }
}
