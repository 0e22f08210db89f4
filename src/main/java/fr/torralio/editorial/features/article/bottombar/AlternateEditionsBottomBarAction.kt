/*
 * A Parcelable bottom-bar action that carries an icon, a title, two description texts and a
 * mutable enabled flag.
 */
package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlternateEditionsBottomBarAction(
    @DrawableRes val drawableRes: Int,
    val titleText: String,
    val descriptionText: String,
    val disableDescriptionText: String,
    var isEnabled: Boolean,
) : EditorialBottomBarAction()
