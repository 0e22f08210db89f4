/*
 * Holds the Google Ads settings and carries them between Android components through Parcel.
 * Serialisation is hand-written: writeToParcel writes a fixed sequence of ints and nested parcels,
 * and Creator.createFromParcel reads that sequence back in the same order. The JSON names are
 * supplied by the @Json annotations, which are consumed by the generated Moshi adapter.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class GoogleAdsConfiguration(
    @Json(name = "active")
    val active: Boolean = false,
    @Json(name = "non_personalized_ads")
    val nonPersonalizedAds: Boolean? = null,
    @Json(name = "prestitial")
    val prestitial: GoogleAdsPrestitialConfiguration? = null,
    @Json(name = "interstitial")
    val interstitial: GoogleAdsInterstitialConfiguration? = null
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 for true and 0 for false, and read back with != 0.
        out.writeInt(if (active) 1 else 0)
        // Each nullable field is preceded by a presence flag: 0 means null and nothing else
        // follows, while 1 means the value follows.
        if (nonPersonalizedAds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (nonPersonalizedAds) 1 else 0)
        }
        if (prestitial == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            prestitial.writeToParcel(out, flags)
        }
        if (interstitial == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            interstitial.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<GoogleAdsConfiguration> {
        override fun createFromParcel(parcel: Parcel): GoogleAdsConfiguration {
            // Kotlin evaluates arguments left to right, so each flag is read just before its
            // value, mirroring writeToParcel; changing the field order on either side would
            // desynchronise the stream.
            return GoogleAdsConfiguration(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<GoogleAdsPrestitialConfiguration>().createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcelableCreator<GoogleAdsInterstitialConfiguration>().createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<GoogleAdsConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleAdsConfiguration> = Creator()
    }
}
