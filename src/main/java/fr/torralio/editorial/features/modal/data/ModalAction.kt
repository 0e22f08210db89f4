/*
 * Parcels one modal action: optional text, a required type stored by name, an optional url and an
 * optional click event map. Modal relies on this same layout for its inline action list.
 */
package fr.torralio.editorial.features.modal.data

import android.os.Parcel
import android.os.Parcelable

data class ModalAction(
    val text: String?,
    val type: ModalActionType,
    val url: String?,
    val clickEvent: Map<String, Any?>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text)
        dest.writeString(this.type.name)
        dest.writeString(this.url)
        // This uses the same 0/1 presence flag as Modal's visibility event, so a null map reads
        // back as null and an empty map reads back as an empty map.
        if (this.clickEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)

            dest.writeInt(this.clickEvent.entries.size)
            this.clickEvent.entries.forEach { item ->
                dest.writeString(item.key)
                dest.writeValue(item.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ModalAction> {
        override fun createFromParcel(parcel: Parcel): ModalAction {
            val text = parcel.readString()
            // Type is required: a null string fails checkNotNull, and a name missing from
            // ModalActionType makes valueOf throw IllegalArgumentException.
            val type = checkNotNull(parcel.readString())
            val url = parcel.readString()

            // This int is the presence flag, not the size; the entry count is read next.
            val mapSize = parcel.readInt()
            val map = if (mapSize == 0) {
                null
            } else {
                val entries = parcel.readInt()
                val mutableMap = mutableMapOf<String, Any?>()
                for (i in 0..<entries) {
                    mutableMap[parcel.readString()!!] = parcel.readValue(ModalAction::class.java.classLoader)
                }
                mutableMap
            }

            return ModalAction(
                text,
                ModalActionType.valueOf(type),
                url,
                map
            )
        }

        override fun newArray(size: Int): Array<ModalAction?> {
            return arrayOfNulls(size)
        }
    }
}
