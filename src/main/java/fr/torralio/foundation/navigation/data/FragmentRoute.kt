/*
 * Describes a navigation target that pairs an activity class name with a fragment class name and
 * optional transitions, and can be passed as a Parcelable or read from JSON through Moshi.
 */
package fr.torralio.foundation.navigation.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@JsonClass(generateAdapter = true)
data class FragmentRoute(
    val activityClassName: String,
    val fragmentClassName: String,
    override val type: String,
    override val destinationName: String,
    val isResetTabsOnChangesAllowed: Boolean,
    override var extras: Map<String, @RawValue Any?>?,
    val activityTransition: ScreenTransition?,
    val fragmentTransition: ScreenTransition?
) : Route(
    type = type,
    destinationName = destinationName,
    extras = extras
), Parcelable
