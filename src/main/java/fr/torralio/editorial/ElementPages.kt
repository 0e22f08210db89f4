/*
 * Reference to a page element by id and content type, read from the JSON keys id and content_type
 * and parcelable through Parcelize.
 */
package fr.torralio.editorial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Parcelize
data class ElementPages(
    @Json(name = "id") val id: String,
    @Json(name = "content_type") val contentType: String) : Parcelable
