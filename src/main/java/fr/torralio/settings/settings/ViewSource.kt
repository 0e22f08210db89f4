/*
 * Parcelable record of which origin opened a settings view, with an optional label.
 */
package fr.torralio.settings.settings

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import unnamed.ViewSourceOrigin

@Parcelize
class ViewSource(
    var source: ViewSourceOrigin = ViewSourceOrigin.SETTINGS,
    val label: String? = null
) : Parcelable
