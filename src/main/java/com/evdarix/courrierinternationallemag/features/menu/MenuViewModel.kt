/*
 * Backs the menu and search screen. It exposes the search state and the current user as LiveData.
 * The user value is refreshed through a listener registered on UserInfoService at construction and
 * removed in onCleared. search debounces input: it records the latest query, waits a configured
 * delay on an IO context, and updates searchState only if no newer query replaced it during the
 * wait.
 */
package com.evdarix.courrierinternationallemag.features.menu

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.features.article.ArticleMenuState
import fr.torralio.foundation.visibility.AppVisibilityHelper
import kotlin.coroutines.CoroutineContext
import fr.torralio.foundation.analytics.source.AnalyticsSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.BaseFragmentTracker
import unnamed.CoroutineContextFactory
import unnamed.Logger2
import unnamed.NumberConverter
import unnamed.User
import unnamed.UserInfoService

class MenuViewModel(
    private val userInfoService: UserInfoService,
    dispatcher: AppDispatchers,
    analytics: Analytics,
    private val confManager: ConfManager<Configuration>,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment,
) : BaseFragmentTracker(
    analytics = analytics,
    appLaunchInfoHelper = appLaunchInfoHelper,
    appVisibilityHelper = appVisibilityHelper,
    fragment = fragment,
), DefaultLifecycleObserver {

    /**
     * This is the context the debounce wait in search runs on: the IO dispatcher combined with a
     * Job created for this view model.
     */
    private val coroutineContext: CoroutineContext = dispatcher.io + Job()

    /**
     * The initial MenuState is also what search restores when the query becomes null.
     */
    val searchState: MutableLiveData<ArticleMenuState> =
        MutableLiveData(ArticleMenuState.MenuState)

    /**
     * Holds the most recently requested query; each pending debounce compares against it when its
     * wait ends.
     */
    var searchQuery: String? = null

    /**
     * The value is seeded once from getCurrentUser; later changes arrive only through
     * userChangedListener.
     */
    private val currentUserLiveData = MutableLiveData(userInfoService.getCurrentUser())

    val currentUser: MutableLiveData<User> = currentUserLiveData

    /**
     * The previous user is ignored, and postValue is used, which may be called from any thread.
     */
    private val userChangedListener: (User, User) -> Unit = { _, user ->
        currentUserLiveData.postValue(user)
    }

    init {
        // This registration is paired with the removal in onCleared.
        userInfoService.addUserChangedListener(userChangedListener)
    }

    fun search(query: String?, forcedSearch: Boolean) {
        // A repeated query with forcedSearch false is dropped without starting a new wait.
        if (!forcedSearch && query == searchQuery) {
            return
        }
        searchQuery = query
        viewModelScope.launch {
            // Debounce: only search if the query did not change while waiting
            val canPerformSearch = withContext(this@MenuViewModel.coroutineContext) {
                // The configured debounceTimeout is converted with NumberConverter; if application
                // or search is missing from the configuration, the wait is 1000 ms.
                val debounceTimeout = confManager.getConf().application?.search
                    ?.let { NumberConverter.toLong(it.debounceTimeout) } ?: 1000L
                delay(debounceTimeout)
                // For example, if "a" and then "ab" are typed within the wait, the coroutine for
                // "a" finds searchQuery == "ab" and yields false, so only the "ab" coroutine
                // updates the state.
                searchQuery == query
            }
            when {
                !canPerformSearch -> {
                    Logger2.BroadcastTree.verbose("Search is not the same don't do search (current $searchQuery next $query)")
                }

                // This case is reached only when the query that passed the check was null.
                searchQuery == null -> {
                    searchState.value = ArticleMenuState.MenuState
                }

                // Execution is back in viewModelScope after withContext, so the value is set
                // directly rather than posted; an empty string shows EmptyMenuState, and any other
                // text becomes SearchState.
                searchQuery?.isEmpty() == true -> {
                    searchState
                        .value = ArticleMenuState.EmptyMenuState
                }

                else -> {
                    searchQuery?.let { currentSearchQuery ->
                        searchState.value = ArticleMenuState.SearchState(currentSearchQuery)
                    }
                }
            }
        }
    }

    /**
     * Removing the listener here stops UserInfoService from holding on to this cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        userInfoService.removeUserChangeListener(userChangedListener)
    }

    /** The menu sends no display event of its own. */
    override fun trackDisplay(analyticsSource: AnalyticsSource?) = Unit
}
