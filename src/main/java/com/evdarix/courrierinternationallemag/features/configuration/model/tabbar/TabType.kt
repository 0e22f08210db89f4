/*
 * Lists the kinds of tab, each with a string key. A constant is parcelled as its enum name, and
 * createFromParcel turns that name back into the constant with valueOf.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import android.os.Parcel
import android.os.Parcelable

enum class TabType(val nameKey: String) : Parcelable {
    PAGER("pager"),
    MON_COURRIER("mon_courrier"),
    SETTINGS("menu"),
    WEB_VIEW("webview");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TabType> {

        /**
         * The parcel carries the enum name, not nameKey, so valueOf throws if the string matches
         * no constant.
         */
        override fun createFromParcel(parcel: Parcel): TabType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<TabType?> = arrayOfNulls<TabType>(size)
    }
}
