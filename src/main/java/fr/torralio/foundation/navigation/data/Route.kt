package fr.torralio.foundation.navigation.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Represents a route for navigation purposes.
 */
@Parcelize
open class Route(
    open val type: String,
    open val destinationName: String,
    open var extras: Map<String, @RawValue Any?>?
) : Parcelable
