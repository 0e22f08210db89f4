/*
 * One favorite, an id with an optional type, read from JSON by the annotated names and passed
 * between Android components through a Parcel.
 */
package fr.torralio.user.favorite

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Favorite(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Favorite> = object : Parcelable.Creator<Favorite> {
            // Reads id then type, in the same order writeToParcel wrote them; the !! throws if id
            // came back null.
            override fun createFromParcel(source: Parcel): Favorite = Favorite(
                source.readString()!!,
                source.readString()
            )
            override fun newArray(size: Int): Array<Favorite?> = arrayOfNulls(size)
        }
    }
}
