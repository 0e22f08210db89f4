/*
 * Fragment-bound view model that tracks analytics through BaseFragmentTracker. It loads a pager
 * element from the repository by pagerId and exposes an initially empty items list as Compose
 * state. The pager is resolved lazily on first access, so pagerId must be set before pager is
 * read.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper

import androidx.fragment.app.Fragment

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class PagerViewModel2
    @Inject constructor(
        val userSettingsService: UserSettingsService,
        val pagerService: PagerElementRepository,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
        fragment: Fragment,
    ) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

        private lateinit var pagerId: String

        // The lazy delegate calls getPagerElement once and caches the result. Later changes to
        // pagerId do not reload it, and reading it before pagerId is set throws.
        val pagerLazy = lazy {
            pagerService.getPagerElement(pagerId)
        }
        // Writing a new list to this state recomposes any composable reading it.
        val itemsState: MutableState<List<Any>> = mutableStateOf(emptyList())

        val pager: PagerStore
            get() = pagerLazy.value

        init {
            val refreshListener: (Unit) -> Unit = {
                CoroutineScope(Dispatchers.Main).launch {
                    pagerService.pagerConfigurationApplied.firstOrNull()
                }
            }
        }

        override fun onCleared() {
            super.onCleared()
            // Reads pagerId only once it has been set.
            if (::pagerId.isInitialized) pagerService.getPagerElement(pagerId)
        }

        // Each report sends a new, empty PagerAnalyticsPayload tagged with the given source.
        override fun reportAnalyticsSource(source: AnalyticsSource) {
            trackEvent(AnalyticsEvent(PagerAnalyticsPayload(), source))
        }
    }
