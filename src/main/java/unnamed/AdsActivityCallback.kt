/*
 * Hooks the ads activity calls on back press and at start and resume; back press and start get the
 * activity, resume gets nothing.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * What the app does for the ads screen: leaving it, its start and resume, and the analytics source
 * of the navigation that opened it.
 */
interface AdsActivityCallback {
    fun onBackPressed(activity: FragmentActivity)

    fun onResume()

    fun onStart(activity: FragmentActivity)

    /**
     * Returns null when the navigation maps to no analytics source.
     */
    fun mapToSource(navigationInfo: NavigationInfo): AnalyticsSource?
}
