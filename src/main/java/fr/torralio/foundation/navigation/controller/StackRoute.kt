/*
 * Holds a tab index and its list of routes, and writes both into a Parcel and reads them back.
 * writeToParcel writes the index, then a presence flag, then the list size and each route.
 * StackRouteCreator reads the same fields in the same order, so any change to one side must be
 * made to the other too.
 */
package fr.torralio.foundation.navigation.controller

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.navigation.data.Route

/**
 * Represents the current route of a stack.
 *
 * @property index Index of the tab.
 * @property routes Current routes of the tab.
 */
data class StackRoute(
    val index: Int,
    val routes: MutableList<Route?>?
) : Parcelable {

    /** @suppress */
    override fun describeContents(): Int = 0

    /** @suppress */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        // A flag of 0 marks a null list, so an empty list (flag 1, size 0) reads back as an empty
        // list, not as null.
        if (routes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(routes.size)
            routes.forEach { out.writeParcelable(it, flags) }
        }
    }

    /** @suppress */
    companion object {

        /** @suppress */
        @JvmField
        val CREATOR: Parcelable.Creator<StackRoute> = StackRouteCreator()
    }

    /** @suppress */
    class StackRouteCreator : Parcelable.Creator<StackRoute> {

        /** @suppress */
        override fun createFromParcel(parcel: Parcel): StackRoute {
            val index = parcel.readInt()
            val routes = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Route?>(size).apply {
                    repeat(size) {
                        // Each route is read with this class's class loader, and entries written
                        // as null come back as null elements.
                        add(parcel.readParcelable(StackRoute::class.java.classLoader))
                    }
                }
            }
            return StackRoute(index = index, routes = routes)
        }

        /** @suppress */
        override fun newArray(size: Int): Array<StackRoute?> = arrayOfNulls(size)
    }
}
