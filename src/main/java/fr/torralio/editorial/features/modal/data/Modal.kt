/*
 * Carries a modal's style, title, optional text, actions and optional visibility event map across
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order.
 * Each action is written and read inline by ModalAction's own parcel methods, so both classes
 * share one stream.
 */
package fr.torralio.editorial.features.modal.data

import android.os.Parcel
import android.os.Parcelable

data class Modal(
    val style: ModalStyle,
    val title: String,
    val text: String?,
    val actions: ArrayList<ModalAction>,
    val visibilityEvent: Map<String, Any?>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.style.name)
        dest.writeString(this.title)
        dest.writeString(this.text)
        dest.writeInt(this.actions.size)

        this.actions.forEach {
            it.writeToParcel(dest, flags)
        }

        // A 0/1 presence flag comes before the map so that null and empty stay distinct: null
        // writes 0, an empty map writes 1 then 0, and {"k": 1} writes 1, 1, "k", 1.
        if (this.visibilityEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)

            dest.writeInt(this.visibilityEvent.entries.size)
            this.visibilityEvent.entries.forEach { item ->
                dest.writeString(item.key)
                dest.writeValue(item.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Modal> {
        override fun createFromParcel(parcel: Parcel): Modal {
            // Style and title are required, so a null read fails here with IllegalStateException.
            // A style name that ModalStyle lacks fails later in valueOf.
            val style = checkNotNull(parcel.readString())
            val title = checkNotNull(parcel.readString())
            val text = parcel.readString()
            val actionsCount = parcel.readInt()
            val actions = ArrayList<ModalAction>(actionsCount)

            for (i in 0..<actionsCount) {
                val modalAction = ModalAction.createFromParcel(parcel)
                actions.add(modalAction)
            }

            // Despite its name, this int is the presence flag from writeToParcel, and the entry
            // count is read after it.
            val mapSize = parcel.readInt()
            val map = if (mapSize == 0) {
                null
            } else {
                val entries = parcel.readInt()
                val mutableMap = mutableMapOf<String, Any?>()
                for (i in 0..<entries) {
                    // A null key throws at the non-null assertion, and values are restored with
                    // this class's loader.
                    mutableMap[parcel.readString()!!] = parcel.readValue(Modal::class.java.classLoader)
                }
                mutableMap
            }

            return Modal(
                style = ModalStyle.valueOf(style),
                title = title,
                text = text,
                actions = actions,
                visibilityEvent = map
            )
        }

        override fun newArray(size: Int): Array<Modal?> {
            return arrayOfNulls(size)
        }
    }
}
