/*
 * Holds the active flag and two optional timeouts of a Firebase configuration.
 * FirebaseConfigurationJsonAdapter reads it from JSON, and Android components pass it between them
 * as a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order, with an int flag before each nullable double.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirebaseConfiguration(
    @Json(name = "active") val active: Boolean = false,
    @Json(name = "last_teaser_timeout") val lastTeaserTimeout: Double? = null,
    @Json(name = "last_article_timeout") val lastArticleTimeout: Double? = null,
) : Parcelable {

    class Creator : Parcelable.Creator<FirebaseConfiguration> {
        override fun createFromParcel(parcel: Parcel): FirebaseConfiguration = FirebaseConfiguration(
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) {
                parcel.readDouble()
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                parcel.readDouble()
            } else {
                null
            },
        )

        override fun newArray(size: Int): Array<FirebaseConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (active) 1 else 0)

        if (lastTeaserTimeout == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(lastTeaserTimeout)
        }
        if (lastArticleTimeout == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(lastArticleTimeout)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FirebaseConfiguration> = Creator()
    }
}
