/*
 * Describes a button as optional label text plus tint and background ElementColor values, parsed
 * from JSON under snake_case keys and carried across Android Parcels. writeToParcel writes the
 * string and then the two colors as nested Parcelables. createFromParcel reads them back in that
 * same order, using this class's class loader to resolve the ElementColor class.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.subscription

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.torralio.foundation.element.ElementColor

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SubscriptionButtonConfiguration(
    @Json(name = "text") val text: String? = null,
    @Json(name = "tint_color") val tintColor: ElementColor? = null,
    @Json(name = "background_color") val backgroundColor: ElementColor? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(text)
        // A null color is written as a null marker, which readParcelable turns back into null.
        // Each color's own writeToParcel is called with the same flags.
        writeParcelable(tintColor, flags)
        writeParcelable(backgroundColor, flags)
    }

    class Creator : Parcelable.Creator<SubscriptionButtonConfiguration> {
        override fun createFromParcel(parcel: Parcel): SubscriptionButtonConfiguration = with(parcel) {
            SubscriptionButtonConfiguration(
                text = readString(),
                tintColor = readParcelable(SubscriptionButtonConfiguration::class.java.classLoader),
                backgroundColor = readParcelable(SubscriptionButtonConfiguration::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<SubscriptionButtonConfiguration?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionButtonConfiguration> = Creator()
    }
}
