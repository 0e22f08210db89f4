/*
 * Sealed Parcelable root, so a when over actions can cover every subclass exhaustively.
 */
package fr.torralio.editorial.features.article.bottombar

import android.os.Parcelable

sealed class EditorialBottomBarAction : Parcelable
