/*
 * Describes a navigation route to a tab. It names the activity and fragment classes and the tab
 * index, passes the type, destination name and optional extras to Route, and holds two optional
 * screen transitions. Equality, hashing and toString are written by hand over all eight fields.
 * writeToParcel and TabRouteCreator share one fixed layout: three strings and an int, then extras,
 * then each transition. Each optional part is led by a 0 or 1 presence flag, so any change to one
 * side must be mirrored on the other.
 */
package fr.torralio.foundation.navigation.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TabRoute(
    val activityClassName: String,
    val fragmentClassName: String,
    val tabIndex: Int,
    override val type: String,
    override val destinationName: String,
    override var extras: Map<String, Any?>?,
    val activityTransition: ScreenTransition?,
    val fragmentTransition: ScreenTransition?
) : Route(type, destinationName, extras) {

    /**
     * Two routes are equal only when all eight fields match; extras use map equality and
     * transitions use ScreenTransition's data-class equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabRoute) return false

        if (activityClassName != other.activityClassName) return false
        if (fragmentClassName != other.fragmentClassName) return false
        if (tabIndex != other.tabIndex) return false
        if (type != other.type) return false
        if (destinationName != other.destinationName) return false
        if (extras != other.extras) return false
        if (activityTransition != other.activityTransition) return false
        if (fragmentTransition != other.fragmentTransition) return false

        return true
    }

    /**
     * Uses the usual 31 multiplier over the same fields as equals, with 0 for each null optional;
     * for example, the tabIndex step turns a running value r into 31 * r + tabIndex.
     */
    override fun hashCode(): Int {
        var result = activityClassName.hashCode()
        result = 31 * result + fragmentClassName.hashCode()
        result = 31 * result + tabIndex
        result = 31 * result + type.hashCode()
        result = 31 * result + destinationName.hashCode()
        result = 31 * result + (extras?.hashCode() ?: 0)
        result = 31 * result + (activityTransition?.hashCode() ?: 0)
        result = 31 * result + (fragmentTransition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TabRoute(activityClassName=$activityClassName, fragmentClassName=$fragmentClassName, tabIndex=$tabIndex, type=$type, destinationName=$destinationName, extras=$extras, activityTransition=$activityTransition, fragmentTransition=$fragmentTransition)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityClassName)
        out.writeString(fragmentClassName)
        out.writeInt(tabIndex)
        out.writeString(this.type)
        out.writeString(this.destinationName)
        // extras is a var, so Kotlin cannot smart-cast it after the null check, hence the !! on
        // each later read.
        when (this.extras) {
            null -> out.writeInt(0)
            else -> {
                // Layout for a present map: flag 1, then the entry count, then each key as a
                // string followed by its value written with writeValue.
                out.writeInt(1)
                out.writeInt(this.extras!!.size)
                for ((key, value) in this.extras!!) {
                    out.writeString(key)
                    out.writeValue(value)
                }
            }
        }

        // Same flag scheme as extras: a lone 0 for null, or 1 followed by the transition's four
        // ints.
        if (activityTransition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            activityTransition.writeToParcel(out, flags)
        }

        if (fragmentTransition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fragmentTransition.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<TabRoute> = TabRouteCreator()
    }

    class TabRouteCreator : Parcelable.Creator<TabRoute> {
        override fun createFromParcel(parcel: Parcel): TabRoute {
            val activityClassName = parcel.readString()!!
            val fragmentClassName = parcel.readString()!!
            val tabIndex = parcel.readInt()
            val type = parcel.readString()
            val destinationName = parcel.readString()
            // The reader treats any nonzero flag as present, which covers the 1 written by
            // writeToParcel.
            val extras = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they were read, which is the
                    // iteration order of the map that was written.
                    val result = LinkedHashMap<String?, Any?>(size)
                    for (i in 0 until size) {
                        val key = parcel.readString()
                        // The TabRoute class loader is passed so readValue can resolve the classes
                        // of Parcelable or Serializable values.
                        val value = parcel.readValue(TabRoute::class.java.classLoader)
                        result[key] = value
                    }
                    @Suppress("UNCHECKED_CAST")
                    result as Map<String, Any?>
                }
            }
            val activityTransition = when (parcel.readInt()) {
                0 -> null
                else -> ScreenTransition.CREATOR.createFromParcel(parcel)
            }
            val fragmentTransition = when (parcel.readInt()) {
                0 -> null
                else -> ScreenTransition.CREATOR.createFromParcel(parcel)
            }

            return TabRoute(
                activityClassName,
                fragmentClassName,
                tabIndex,
                type!!,
                destinationName!!,
                extras,
                activityTransition,
                fragmentTransition
            )
        }

        override fun newArray(size: Int): Array<TabRoute?> {
            val result = kotlin.arrayOfNulls<TabRoute?>(size)
            return result
        }
    }
}
