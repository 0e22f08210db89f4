/*
 * A Parcelable bottom-bar action whose id and isEnabled are mutable. Because this is a data class,
 * changing either one changes equals and hashCode.
 */
package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContributionEditorialBottomBarAction(
    @DrawableRes val drawableRes: Int,
    val titleText: String,
    var id: String,
    var isEnabled: Boolean,
) : EditorialBottomBarAction()
