/*
 * Parcelable snapshot of a settings screen, with a mutable status and dismissed flag plus a fixed
 * source, banner flag and optional parameters.
 */
package fr.torralio.settings.settings

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import unnamed.ChangePasswordState as ViewStatus

@Parcelize
class ViewState(
    var status: ViewStatus,
    val source: ViewSource = ViewSource(),
    val showBanner: Boolean = false,
    var dismissed: Boolean = false,
    val parameters: Parameters? = null
) : Parcelable {

    companion object
}
