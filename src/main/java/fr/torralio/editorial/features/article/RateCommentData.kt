/*
 * Parcelable record of an element's id, web URL, type list and optional analytics map. It is built
 * either from an EditorialContentElement or from an action parameter map, and both factories
 * return null instead of a partly filled object. writeToParcel and createFromParcel must keep the
 * same layout: two strings, a string list, then a presence flag, an entry count and key/value
 * pairs.
 */
package fr.torralio.editorial.features.article

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.editorial.features.article.services.api.model.EditorialContentElement
import unnamed.Logger

data class RateCommentData(
    val elementId: String,
    val webUrl: String,
    val elementType: List<String>?,
    val analyticsData: Map<String, Any>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RateCommentData> {
        fun fromContentElement(
            element: EditorialContentElement?,
            analyticsData: Map<String, Any>?
        ): RateCommentData? {
            if (element == null) {
                return null
            }

            val elementId = element.id
            val webUrl = element.url
            if (elementId == null || webUrl == null) {
                return null
            }

            val elementType = element.editorialType
            // An empty type list is rejected just like a null one.
            if (elementType.isNullOrEmpty()) {
                return null
            }

            return RateCommentData(
                elementId = elementId,
                webUrl = webUrl,
                elementType = elementType,
                analyticsData = analyticsData
            )
        }

        /**
         * A missing element_id turns into the text "null" through toString. A missing or
         * non-String element_type or web_url makes the cast throw, and the exception is logged and
         * turned into null. An analytics_data value that is not a Map becomes null through as?.
         */
        fun fromActionParameters(handleActionParameters: HashMap<String, Any?>): RateCommentData? {
            return try {
                RateCommentData(
                    elementId = handleActionParameters["element_id"].toString(),
                    elementType = listOf(handleActionParameters["element_type"] as String),
                    webUrl = handleActionParameters["web_url"] as String,
                    analyticsData = handleActionParameters["analytics_data"] as? Map<String, Any>
                )
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }

        /**
         * The two !! rely on writeToParcel always writing non-null strings first, since both
         * properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): RateCommentData {
            return RateCommentData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else LinkedHashMap<String?, Any?>().apply {
                    for (i in 0 until parcel.readInt()) {
                        val key = parcel.readString()
                        val value = parcel.readValue(RateCommentData::class.java.classLoader)
                        put(key, value)
                    }
                } as Map<String, Any>
            )
        }

        override fun newArray(size: Int): Array<RateCommentData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, maskFlags: Int) {
        parcel.writeString(elementId)
        parcel.writeString(webUrl)
        parcel.writeStringList(elementType)
        // Writes flag 1, the size, then each pair, or flag 0 alone for a null map. writeValue
        // accepts only value types that Parcel supports.
        parcel.run {
            analyticsData?.let { data ->
                writeInt(1)
                writeInt(data.size)
                for (d in data) {
                    writeString(d.key)
                    writeValue(d.value)
                }
            } ?: writeInt(0)
        }
    }
}
