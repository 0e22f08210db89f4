/*
 * Holds two optional timeouts from the JSON configuration and lets them cross Android component or
 * process boundaries as a Parcelable. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order. Each field is written as an int presence flag, followed by the double
 * only when the value is present.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsConfiguration(
  @Json(name = "last_teaser_timeout") val lastTeaserTimeout: Double? = null,
  @Json(name = "last_article_timeout") val lastArticleTimeout: Double? = null
) : Parcelable {

  override fun describeContents(): Int = 0

  /**
   * Example: lastTeaserTimeout 2.5 with lastArticleTimeout null writes the int 1, the double 2.5,
   * then the int 0 with no double after it.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      if (lastTeaserTimeout == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeDouble(lastTeaserTimeout)
      }
      if (lastArticleTimeout == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeDouble(lastArticleTimeout)
      }
    }
  }

  class Creator : Parcelable.Creator<AnalyticsConfiguration> {

    override fun createFromParcel(parcel: Parcel): AnalyticsConfiguration {
      val lastTeaserTimeout = if (parcel.readInt() == 0) {
        null
      } else {
        parcel.readDouble()
      }
      val lastArticleTimeout = if (parcel.readInt() == 0) {
        null
      } else {
        parcel.readDouble()
      }
      return AnalyticsConfiguration(lastTeaserTimeout, lastArticleTimeout)
    }

    override fun newArray(size: Int): Array<AnalyticsConfiguration?> = arrayOfNulls(size)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<AnalyticsConfiguration> = Creator()
  }
}
