/*
 * Sealed contract for pager entries: an id, tab configuration, a customizable flag, and a
 * selection flag changed by setSelected. copy returns an EditorialElement.
 */
package fr.torralio.editorial

import android.os.Parcelable

sealed interface PagerElement : Parcelable {
    val id: String
    val isSelected: Boolean
    val pageTabConfiguration: PageTabConfiguration?
    val isCustomizable: Boolean

    fun copy(): EditorialElement
    fun setSelected(selected: Boolean)
}
