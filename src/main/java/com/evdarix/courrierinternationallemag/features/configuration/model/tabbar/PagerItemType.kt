/*
 * Lists the three pager item kinds, each with the key string used in JSON, and lets them be
 * written to and read from a Parcel.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import android.os.Parcel
import android.os.Parcelable

enum class PagerItemType(
    val nameKey: String,
) : Parcelable {
    WEBVIEW("webview"),
    RUBRIC("rubric"),
    MY_RUBRICS("my_rubrics"),
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The enum name is written, not nameKey, because createFromParcel reads it back with
        // valueOf; MY_RUBRICS is stored as "MY_RUBRICS", not "my_rubrics".
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PagerItemType> = Creator()
    }

    class Creator : Parcelable.Creator<PagerItemType> {
        override fun createFromParcel(parcel: Parcel): PagerItemType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<PagerItemType?> = arrayOfNulls(size)
    }
}
