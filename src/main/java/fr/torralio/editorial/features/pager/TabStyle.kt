package fr.torralio.editorial.features.pager

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.LayoutRes
import androidx.annotation.Px
import com.evdarix.courrierinternationallemag.R

/**
 * Style for tablayout
 *
 * @property tabColor The background color to use for the tablayout
 * @property tabTextSize The text size to use for the tab texts (Optional)
 * @property tabLayoutRes The custom layout to use for the tabs
 * @property indicatorColor The custom indicator color
 * @property tabBadgeColor The color of the tab badge (Optional)
 */
class TabStyle(
    @ColorRes
    val tabColor: Int,
    @Dimension(unit = Dimension.SP)
    val tabTextSize: Float?,
    @LayoutRes
    val tabLayoutRes: Int,
    @ColorRes
    val indicatorColor: Int,
    @Px
    val tabPadding: Int?,
    @ColorInt
    val tabBadgeColor: Int?
) : Parcelable {

    /**
     * Both secondary constructors build the default style; the Int argument is ignored.
     */
    constructor() : this(0)

    constructor(unused: Int) : this(
        R.color.lmd_editorial_color_tablayout_color,
        null,
        R.layout.lmd_editorial_tablayout_tab,
        R.color.lmd_editorial_tab_layout_indicator_color,
        null,
        null
    )

    override fun describeContents() = 0

    /**
     * Each nullable field is written as a 0/1 presence flag, then the value only when present. The
     * order must match createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tabColor)
        // Null and non-null are told apart by the flag, not the value, so a size of 0 survives the
        // round trip.
        if (tabTextSize == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(tabTextSize)
        }
        out.writeInt(tabLayoutRes)
        out.writeInt(indicatorColor)
        if(tabPadding == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tabPadding)
        }
        if(tabBadgeColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tabBadgeColor)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TabStyle> = object : Parcelable.Creator<TabStyle> {
            // The named arguments are evaluated in source order, so each flag is read before its
            // value. Reordering them would misread the parcel.
            override fun createFromParcel(parcel: Parcel) = TabStyle(
                tabColor = parcel.readInt(),
                tabTextSize = if (parcel.readInt() == 0) null else parcel.readFloat(),
                tabLayoutRes = parcel.readInt(),
                indicatorColor = parcel.readInt(),
                tabPadding = if(parcel.readInt() == 0) null else parcel.readInt(),
                tabBadgeColor = if(parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<TabStyle>(size)
        }
    }
}
