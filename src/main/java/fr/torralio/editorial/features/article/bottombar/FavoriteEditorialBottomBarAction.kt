/*
 * A Parcelable action holding icons and titles for the checked and unchecked states. Because this
 * is a data class, equality includes the mutable isFavorite flag.
 */
package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteEditorialBottomBarAction(
    @DrawableRes val checkedDrawableRes: Int,
    @DrawableRes val uncheckedDrawableRes: Int,
    val checkedtitleText: String,
    val uncheckedtitleText: String,
    var isFavorite: Boolean,
) : EditorialBottomBarAction()
