package fr.torralio.editorial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass as FV
import com.squareup.moshi.Json as vV

/**
 * Both JSON fields are required; the generated adapter throws if either is missing or null.
 */
@FV(generateAdapter = true)
@Parcelize
data class ElementPages(
    @vV(name = "id") val id: String,
    @vV(name = "content_type") val contentType: String) : Parcelable
