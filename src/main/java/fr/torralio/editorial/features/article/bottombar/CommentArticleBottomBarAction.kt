/*
 * A Parcelable bottom-bar action that holds an icon resource, a title text and a mutable isEnabled
 * flag.
 */
package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentArticleBottomBarAction(
    @DrawableRes val drawableRes: Int,
    val titleText: String,
    var isEnabled: Boolean,
) : EditorialBottomBarAction()
