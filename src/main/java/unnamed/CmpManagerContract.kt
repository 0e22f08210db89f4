/*
 * A contract only: callers register CmpScreenObserver callbacks with addObserver and drop them
 * with removeObserver, and the display calls take the hosting activity.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * Shows and dismisses the consent dialog and tells observers which screen was closed.
 */
interface CmpManagerContract {
    fun showCmp(activity: FragmentActivity)

    fun shouldShowCmp(): Boolean

    fun removeObserver(observer: CmpScreenObserver)

    fun addObserver(observer: CmpScreenObserver)

    fun dismissCmp(fragment: CmpDialogFragment)

    fun showCmpParameters(activity: FragmentActivity, source: AnalyticsSource?)

    fun isCmpDisplayed(activity: FragmentActivity): Boolean
}
