package fr.torralio.foundation.navigation.controller

import android.os.Parcelable

/**
 * Represents a Tab of TabBar
 */
interface TabBar : Parcelable {

    /**
     * id of the item
     */
    val id: String

    /**
     * Displayed key of the item
     */
    val displayedKey: String?

    /**
     * Tab title of the item
     */
    val tabTitle: String?

    /**
     * Analytics data.
     */
    val analyticsData: Map<String, Any?>?

    /**
     * Identifier for analytics report.
     */
    val analyticsIdentifier: String?
}
