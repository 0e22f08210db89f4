package fr.torralio.editorial

import android.os.Parcelable

/**
 * All page content type must inherit from this
 */
sealed interface EditorialContentInterface : Parcelable
