/*
 * Holds an offered article's default sharing settings (items, subject, text, URL suffix template),
 * all nullable and defaulting to null. Moshi fills it from JSON through its generated adapter, and
 * Android can pass it in a Parcel, where writeToParcel and the Creator must keep the same field
 * order.
 */
package fr.torralio.editorial.features.article.services.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class OfferedArticleSharingConfigurationDefault(@Json(name = "items") val items: List<String>? = null, @Json(name = "subject") val subject: String? = null, @Json(name = "text") val text: String? = null, @Json(name = "url_suffix_template") val urlSuffixTemplate: String? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferedArticleSharingConfigurationDefault> = OfferedArticleSharingConfigurationDefaultCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * The fields are written in a fixed order, and createFromParcel reads them back in that same
     * order, so changing one side without the other would put strings into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(items)
        out.writeString(subject)
        out.writeString(text)
        out.writeString(urlSuffixTemplate)
    }

    class OfferedArticleSharingConfigurationDefaultCreator : Parcelable.Creator<OfferedArticleSharingConfigurationDefault> {
        /**
         * The arguments are read in the same order as writeToParcel wrote them: the list first,
         * then subject, text and urlSuffixTemplate.
         */
        override fun createFromParcel(parcel: Parcel): OfferedArticleSharingConfigurationDefault =
            OfferedArticleSharingConfigurationDefault(parcel.createStringArrayList(), parcel.readString(),
                    parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<OfferedArticleSharingConfigurationDefault?> = arrayOfNulls(size)
    }
}
