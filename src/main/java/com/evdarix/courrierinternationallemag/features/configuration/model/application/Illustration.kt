/*
 * Holds one illustration's asset names, URL templates, size limits, ratio, text fields and raw
 * JSON, passing each of them to ReusableIllustration. It is carried as a Parcelable through a
 * hand-written CREATOR and writeToParcel, which must agree on the field order. That order is the
 * string list, two strings, three nullable floats each led by an int flag, three strings, and then
 * a count followed by that many rawJSON key/value pairs.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.uikit.illustration.ReusableIllustration
import java.io.Serializable
import com.squareup.moshi.Json

class Illustration(
    @Json(name = "name") override val assetNames: List<String>? = null,
    @Json(name = "url") override val urlTemplate: String? = null,
    @Json(name = "url_dark") override val urlDarkTemplate: String? = null,
    @Json(name = "max_width") override val maxWidth: Float? = null,
    @Json(name = "max_height") override val maxHeight: Float? = null,
    @Json(name = "ratio") override val ratio: Float? = null,
    @Json(name = "title") override val title: String? = null,
    @Json(name = "caption") override val caption: String? = null,
    @Json(name = "credits") override val credits: String? = null,
    override var rawJSON: HashMap<String, Any?> = hashMapOf()
) : ReusableIllustration(
    assetNames = assetNames,
    urlTemplate = urlTemplate,
    urlDarkTemplate = urlDarkTemplate,
    maxWidth = maxWidth,
    maxHeight = maxHeight,
    ratio = ratio,
    title = title,
    caption = caption,
    credits = credits,
    rawJSON = rawJSON,
), Serializable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Illustration> = object : Parcelable.Creator<Illustration> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Illustration {
                val assetNames = parcel.createStringArrayList()
                val urlTemplate = parcel.readString()
                val urlDarkTemplate = parcel.readString()
                // The flag written before each nullable float decides it: 0 means null and no
                // float follows, otherwise one float follows. For example, maxWidth 320f is
                // written as 1 and then 320.0.
                val maxWidth = if (parcel.readInt() == 0) null else parcel.readFloat()
                val maxHeight = if (parcel.readInt() == 0) null else parcel.readFloat()
                val ratio = if (parcel.readInt() == 0) null else parcel.readFloat()
                val title = parcel.readString()
                val caption = parcel.readString()
                val credits = parcel.readString()
                // The pair count comes first so the loop knows how many key/value reads to make.
                // It is also used to presize the map.
                val size = parcel.readInt()
                val map = HashMap<String?, Any?>(size)
                for (i in 0 until size) {
                    // Values are rebuilt with this class's class loader.
                    map[parcel.readString()] = parcel.readValue(Illustration::class.java.classLoader)
                }
                // The map is built with nullable keys and cast unchecked to non-null String keys
                // for rawJSON.
                return Illustration(
                    assetNames, urlTemplate, urlDarkTemplate, maxWidth,
                    maxHeight, ratio, title, caption, credits, map as HashMap<String, Any?>
                )
            }

            override fun newArray(size: Int): Array<Illustration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fields are written in exactly the order createFromParcel reads them. Changing one side
     * without the other makes every later field read the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(assetNames)
        out.writeString(urlTemplate)
        out.writeString(urlDarkTemplate)
        // The int flag of 0 or 1 lets the reader tell a null from a real float. The same pattern
        // repeats for maxHeight and ratio.
        if (maxWidth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(maxWidth)
        }
        if (maxHeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(maxHeight)
        }
        if (ratio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(ratio)
        }
        out.writeString(title)
        out.writeString(caption)
        out.writeString(credits)
        // The entry count is written before the pairs, matching the size read on the other side.
        out.writeInt(rawJSON.size)
        for ((key, value) in rawJSON) {
            out.writeString(key)
            out.writeValue(value)
        }
    }
}
