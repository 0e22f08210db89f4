/*
 * Decides whether the filter's owner satisfies a list of status keys, and combines the result for
 * each key according to the match mode. It carries the same three values through Parcel and JSON.
 * matches sends each key through matchesStatus. That method needs a non-null owner and maps each
 * recognised AccessCondition key to an owner check or to the negation of one. Parcel writing and
 * reading must keep the same field order.
 */
package fr.torralio.foundation.filters.model

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.filters.StreamFilter
import unnamed.AccessCondition
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.MatchMode

@JsonClass(generateAdapter = true)
internal class UserStatusStreamFilter(
    @Json(name = "type") val type: List<String>,
    @Json(name = "statuses") val statuses: List<String>,
    @Json(name = "mode") val mode: MatchMode,
) : StreamFilter() {
    @Suppress("unused")
    constructor() : this(arrayListOf("user_status"), ArrayList(), MatchMode.ANY)

    /**
     * ANY needs at least one key to hold, and ALL needs every key to hold. With an empty statuses
     * list, ANY yields false while ALL yields true, because 0 matching keys equals a size of 0.
     */
    override fun matches() = when(mode) {
        MatchMode.ANY -> statuses.any { matchesStatus(it) }
        MatchMode.ALL -> statuses.filter { matchesStatus(it) }.size == statuses.size
    }

    private fun matchesStatus(status: String): Boolean {
        // With no owner every key fails, so ANY gives false, while ALL still gives true for an
        // empty list.
        val owner = owner ?: return false
        // Keys are compared by exact string equality with each nameKey, and any unrecognised key
        // falls to else and counts as a failed match.
        return when {
            status == AccessCondition.IS_LOGGED_IN.nameKey -> owner.isLoggedIn()
            status == AccessCondition.IS_PREMIUM.nameKey -> owner.isPremium()
            status == AccessCondition.IS_SUBSCRIBER.nameKey -> owner.isSubscriber()
            status == AccessCondition.HAS_ACTIVE_SUBSCRIPTION.nameKey -> owner.hasActiveSubscription()

            status == AccessCondition.IS_NOT_LOGGED_IN.nameKey -> !owner.isLoggedIn()
            status == AccessCondition.IS_NOT_PREMIUM.nameKey -> !owner.isPremium()
            status == AccessCondition.IS_NOT_SUBSCRIBER.nameKey -> !owner.isSubscriber()
            status == AccessCondition.NO_ACTIVE_SUBSCRIPTION.nameKey -> !owner.hasActiveSubscription()

            else -> false
        }
    }

    /**
     * The write order must mirror createFromParcel: two string lists, then the mode's enum name.
     * The name is read back with MatchMode.valueOf, so renaming an enum constant makes valueOf
     * throw on a parcel that holds the old name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeStringList(type)
            writeStringList(statuses)
            writeString(mode.name)
        }
    }

    private class FilterCreator : Parcelable.Creator<UserStatusStreamFilter> {
        override fun createFromParcel(parcel: Parcel) =
            UserStatusStreamFilter(
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                MatchMode.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<UserStatusStreamFilter?>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserStatusStreamFilter> = FilterCreator()
    }
}
