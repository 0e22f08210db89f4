/*
 * Read-only view of the app settings the paywall code needs, plus registration of a CmpObserver
 * for configuration changes.
 */
package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.uikit.view.LoaderView
import java.util.Locale

/**
 * What the Fenteno paywall screens read of the app ([AppConfigImpl]): the SDK key, language, theme
 * and loader, whether Fenteno is on, and the analytics source of a navigation.
 */
interface FentenoConfiguration2 {
    val appKey: String

    val locale: Locale

    fun isDarkMode(): Boolean

    val loaderStyle: LoaderView.LoaderType

    val isFentenoEnabled: Boolean

    fun addConfObserver(confObserver: CmpObserver)

    /**
     * A null result means no analytics source was derived from the navigation.
     */
    fun mapToSource(navigationInfo: NavigationInfo): AnalyticsSource?
}
