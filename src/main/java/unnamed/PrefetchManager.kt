/*
 * Binds a webview service to the main activity's layout and runs a one-at-a-time background
 * prefetch. Each run waits four seconds, reads configuration values and starts two service calls
 * concurrently. It waits for both to finish, then clears the busy flag so a later prefetch() call
 * can start again.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.configuration.ConfManager
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PrefetchManager @Inject constructor(
    private val confManager: ConfManager<Configuration>,
    private val prefetchWebviewService: AnalyticsCallbacks,
    private val prefetchItemService: VoidCallback
) : MainActivityBinder {

    /**
     * True from a successful claim in prefetch() until both jobs have finished.
     */
    private val isPrefetching = AtomicBoolean(false)

    override fun bindLayout(activity: MainActivity, container: ConstraintLayout) {
        prefetchWebviewService.setupLayout(activity, container)
    }

    override fun prefetch() {
        // compareAndSet lets only one caller flip false to true. Repeated or concurrent calls
        // during an active run get false, log a warning and return.
        val isPrefetchingContent = isPrefetching.compareAndSet(false, true)
        if (!isPrefetchingContent) {
            Logger2.forest.warn("Already prefetching content and webview assets.")
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // Wait a few seconds before starting the prefetch
            delay(4000L)

            // getConf() is read separately for each value. A null anywhere in a chain yields null,
            // which is passed to the webview service unchanged.
            val config = confManager.getConf().application?.prefetch?.prefetchWebview
            val baseUrl = confManager.getConf().application?.baseUrl
            val templates = confManager.getConf().templates
            val configAllowedDomains = confManager.getConf().webviews?.protectedMediaIdAllowedDomains

            val webviewsPrefetching = async {
                prefetchWebviewService.trackEvent(config, baseUrl, templates, configAllowedDomains)
            }
            val itemsPrefetching = async {
                prefetchItemService.dismiss()
            }

            // Both async blocks are already running, so these awaits only wait. The flag resets
            // after both complete.
            webviewsPrefetching.await()
            itemsPrefetching.await()

            isPrefetching.set(false)

            Logger2.forest.info("Prefetch content done")
        }
    }
}
