/*
 * Defines a base stream filter that never matches on its own, holds its attached configuration and
 * user configuration, and can be written to an Android Parcel. Parceling carries only one marker
 * int, so unparceling yields a new base StreamFilter without its attachments. The nested enums
 * pair filter keys and filter types with their string names.
 */
package fr.torralio.foundation.filters

import android.os.Parcel
import android.os.Parcelable
import unnamed.Filterable
import unnamed.StreamFilterConfiguration
import unnamed.StreamFilterUserConfiguration

open class StreamFilter : Filterable, Parcelable {

    /**
     * Transient, so Java serialization skips this field, and writeToParcel does not write it.
     * attachConfiguration sets it.
     */
    @Transient
    @JvmField
    var container: StreamFilterConfiguration? = null

    @Transient
    @JvmField
    var owner: StreamFilterUserConfiguration? = null

    // Subclasses are expected to override this.
    override fun matches(): Boolean = false

    /**
     * Final, so subclasses cannot change how attachments are stored. Each call replaces the
     * previous owner.
     */
    final override fun attachUserConfiguration(owner: StreamFilterUserConfiguration) {
        this.owner = owner
    }

    final override fun attachConfiguration(container: StreamFilterConfiguration) {
        this.container = container
    }

    final override fun describeContents(): Int = 0

    /**
     * Writes only the int 1, which createFromParcel reads back. Both sides must change together if
     * fields are added.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the form Android's Parcelable
         * lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StreamFilter> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<StreamFilter> {

        override fun createFromParcel(parcel: Parcel): StreamFilter {
            parcel.readInt()
            // Returns a fresh base instance with container and owner null, whatever subclass was
            // written.
            return StreamFilter()
        }

        override fun newArray(size: Int): Array<StreamFilter?> {
            // The array is filled by the caller.
            return arrayOfNulls(size)
        }
    }

    enum class StreamFilterKey(val nameKey: String) {
        TYPE("type")
    }

    /**
     * Sixteen types, each mapped to the string in nameType; for example, OrStreamFilter maps to
     * "or".
     */
    enum class StreamFilterType(val nameType: String) {
        AndStreamFilter("and"),
        OrStreamFilter("or"),
        NotStreamFilter("not"),
        MinVersionStreamFilter("min_app_version"),
        MaxVersionStreamFilter("max_app_version"),
        VersionsStreamFilter("app_versions"),
        UserStatusStreamFilter("user_status"),
        UserServicesStreamFilter("user_services"),
        ProductCodeStreamFilter("user_product_code"),
        SelectionCodeStreamFilter("user_selection_code"),
        DeviceTypeStreamFilter("device_type"),
        DateRangeStreamFilter("date_range"),
        TimeRangeStreamFilter("time_range"),
        WeekDayStreamFilter("week_day"),
        UserPrefsBoolStreamFilter("user_prefs_bool"),
        ConsentCategoriesStreamFilter("consent_categories");
    }

}
