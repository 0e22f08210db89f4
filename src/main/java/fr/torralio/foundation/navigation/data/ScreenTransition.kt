/*
 * Holds the four animation values for one screen change and carries them through a Parcel, while
 * JSON goes through the generated Moshi adapter. The parcel holds only four bare ints, so
 * writeToParcel and ScreenTransitionCreator must keep the same field order.
 */
package fr.torralio.foundation.navigation.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenTransition(
    val enterAnimation: Int,
    val exitAnimation: Int,
    val popEnterAnimation: Int,
    val popExitAnimation: Int
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(enterAnimation)
        out.writeInt(exitAnimation)
        out.writeInt(popEnterAnimation)
        out.writeInt(popExitAnimation)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenTransition> = ScreenTransitionCreator()

        /*
            Returns a copy of the given transition without its enter animation.
         */
        @JvmStatic
        fun copyWithoutEnter(transition: ScreenTransition): ScreenTransition {
            return ScreenTransition(0, transition.exitAnimation, transition.popEnterAnimation, transition.popExitAnimation)
        }
    }

    class ScreenTransitionCreator : Parcelable.Creator<ScreenTransition> {
        override fun createFromParcel(parcel: Parcel): ScreenTransition {
            // Kotlin evaluates arguments left to right, so the four reads fill enter, exit,
            // popEnter and popExit in the order writeToParcel wrote them.
            return ScreenTransition(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ScreenTransition?> {
            val result = kotlin.arrayOfNulls<ScreenTransition?>(size)
            return result
        }
    }
}
