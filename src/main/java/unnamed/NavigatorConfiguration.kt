/*
 * Single-method contract mapping a screen's analytics source to its BackSource; as a fun interface
 * it can be implemented by a lambda.
 */
package unnamed

import com.evdarix.courrierinternationallemag.analytics.source.BackSource
import fr.torralio.foundation.analytics.source.AnalyticsSource

/** What [FragmentNavigator] asks of the app: the back source of the screen a result is sent from. */
fun interface NavigatorConfiguration {
    fun sourceFor(source: AnalyticsSource?): BackSource
}
