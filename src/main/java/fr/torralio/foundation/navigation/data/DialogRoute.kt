/*
 * Describes a navigation target that shows a dialog fragment inside a named activity, with an
 * optional transition and a canRestore flag that defaults to false. Equality and hashing cover all
 * seven constructor values. writeToParcel writes the four strings, then extras as a flag, a size
 * and key/value pairs, then the transition behind a flag, then canRestore as an int.
 * DialogRouteCreator reads them in the same order, so adding a field means changing both sides
 * together.
 */
package fr.torralio.foundation.navigation.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Represents a route to open a [DialogFragment].
 *
 * @property activityClassName Name of the class of the activity.
 * @property fragmentClassName Name of the class of the fragment.
 * @property type Type of the route.
 * @property destinationName Name of the destination.
 * @property extras Extras of the route.
 * @property dialogTransition Transition data.
 * @property canRestore Whether the dialog can be restored or not when recreated from state.
 */
@JsonClass(generateAdapter = true)
class DialogRoute(
    val activityClassName: String,
    val fragmentClassName: String,
    type: String,
    override val destinationName: String,
    extras: Extras?,
    val dialogTransition: ScreenTransition?,
    val canRestore: Boolean = false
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
        // Only DialogRoute instances can match, so a route of another subclass with the same base
        // fields is never equal to this one.
        if (this === other) return true
        if (other !is DialogRoute) return false
        if (activityClassName != other.activityClassName) return false
        if (fragmentClassName != other.fragmentClassName) return false
        if (type != other.type) return false
        if (destinationName != other.destinationName) return false
        if (extras != other.extras) return false
        if (dialogTransition != other.dialogTransition) return false
        if (canRestore != other.canRestore) return false
        return true
    }

    /**
     * Each field is folded in with the multiplier 31; a null counts as 0 and canRestore uses
     * Boolean's hash, which keeps the result consistent with equals.
     */
    override fun hashCode(): Int {
        var result = activityClassName.hashCode()
        result = 31 * result + fragmentClassName.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + destinationName.hashCode()
        result = 31 * result + (extras?.hashCode() ?: 0)
        result = 31 * result + (dialogTransition?.hashCode() ?: 0)
        result = 31 * result + canRestore.hashCode()
        return result
    }

    override fun toString(): String {
        return "DialogRoute(" +
            "activityClassName=$activityClassName, " +
            "fragmentClassName=$fragmentClassName, " +
            "type=$type, " +
            "destinationName=$destinationName, " +
            "extras=$extras, " +
            "dialogTransition=$dialogTransition, " +
            "canRestore=$canRestore)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityClassName)
        out.writeString(fragmentClassName)
        out.writeString(type)
        out.writeString(destinationName)
        // Extras layout is flag 1, the entry count, then key and value pairs; for {"id": 5} the
        // parcel gets 1, then 1, then the key "id" and the value 5 through writeValue. A null map
        // writes only 0.
        extras?.let { map ->
            out.writeInt(1)
            out.writeInt(map.size)
            map.entries.forEach {
                out.writeString(it.key)
                out.writeValue(it.value)
            }
        } ?: out.writeInt(0)
        // Flag 1 is followed by the transition's own fields, and the creator calls
        // ScreenTransition.CREATOR right after reading this flag.
        dialogTransition?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // canRestore is stored as an int, 1 for true and 0 for false, and the creator treats any
        // non-zero value as true.
        out.writeInt(if (canRestore) 1 else 0)
    }

    override fun describeContents(): Int = 0
    // endregion

    /** @suppress */
    companion object {

        /** @suppress */
        @JvmField
        val CREATOR: Parcelable.Creator<DialogRoute> = DialogRouteCreator()
    }

    /** @suppress */
    class DialogRouteCreator : Parcelable.Creator<DialogRoute> {

        /** @suppress */
        @Suppress("ComplexMethod")
        override fun createFromParcel(parcel: Parcel): DialogRoute {
            // The required strings use !!, relying on writeToParcel never writing null for them;
            // reads must follow the write order exactly, or later fields are misread.
            val activityClassName = parcel.readString()!!
            val fragmentClassName = parcel.readString()!!
            val type = parcel.readString()!!
            val destinationName = parcel.readString()!!
            val extras = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // A size of 0 gives an empty map rather than null, so null and empty extras stay
                // distinct through the round trip because of the flag.
                val map = mutableMapOf<String?, Any?>()
                repeat(size) {
                    map[parcel.readString()] = parcel.readValue(DialogRoute::class.java.classLoader)
                }
                map as Extras
            }
            val dialogTransition = if (parcel.readInt() != 0) {
                ScreenTransition.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            // canRestore is read last because it was written last; reading it earlier would
            // consume part of the transition's data.
            val canRestore = parcel.readInt() != 0
            return DialogRoute(
                activityClassName = activityClassName,
                fragmentClassName = fragmentClassName,
                type = type,
                destinationName = destinationName,
                extras = extras,
                dialogTransition = dialogTransition,
                canRestore = canRestore
            )
        }

        /** @suppress */
        override fun newArray(size: Int): Array<DialogRoute?> = arrayOfNulls(size)
    }
}
