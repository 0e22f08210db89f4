/*
 * Decides whether the device is a phone or a tablet target, and carries that choice through JSON
 * and Android Parcel round trips. matches() reads the inherited container and compares its
 * isTablet() answer with deviceType. writeToParcel and ParcelCreator must agree on field order:
 * the type list first, then the enum name.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import unnamed.DeviceType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceTypeStreamFilter(
    @Json(name = "type")
    val type: List<String> = arrayListOf("device_type"),
    @Json(name = "device_type")
    val deviceType: DeviceType = DeviceType.PHONE
) : StreamFilter() {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceTypeStreamFilter> = ParcelCreator()
    }

    // Does not match while the required attributes have not been injected
    override fun matches(): Boolean {
        // With no container the elvis falls back to false, so even a PHONE filter, which tests
        // !isTablet(), does not match.
        return container?.let { container ->
            when (deviceType) {
                DeviceType.PHONE -> !container.isTablet()
                DeviceType.TABLET -> container.isTablet()
            }
        } ?: false
    }

    class ParcelCreator : Parcelable.Creator<DeviceTypeStreamFilter> {

        override fun createFromParcel(parcel: Parcel): DeviceTypeStreamFilter {
            // Reads fields in the order writeToParcel wrote them. A null entry makes !! throw a
            // NullPointerException, and a name that is no DeviceType constant makes valueOf throw
            // IllegalArgumentException.
            return DeviceTypeStreamFilter(
                parcel.createStringArrayList()!!,
                DeviceType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DeviceTypeStreamFilter?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeStringList(type)
            writeString(deviceType.name)
        }
    }
}
