/*
 * Screen-level ViewModel that, on creation, runs a prefetch, connects the webview javascript
 * service's listeners to its audio, CMP, favorites, newsletter and display-settings sources, and
 * subscribes to configuration changes and to the rubrics service's callback. A configuration
 * change runs the prefetch again, and each rubrics callback broadcasts the additional app vars to
 * the webview service. onCleared cancels this ViewModel's own job and removes the configuration
 * listener and the rubrics callback. Launch and new intents are handed to
 * IntentNavigationCoroutine through handleIntent.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as androidViewModelScope
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.configuration.ConfManager
import javax.inject.Inject
import unnamed.AppUpdateManager as ActionHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Logger2 as CmLog
import unnamed.ConsentInitializer as ConfUserWatcher

class ConfigurationViewModel @Inject constructor(
    private val confManager: ConfManager<Configuration>,
    private val updateManager: ActionHandler,
    private val confUserWatcher: ConfUserWatcher,
    private val magazineService: MainActivityListener,
    private val userInfoService: UserInfoService,
    private val prefetchManager: MainActivityBinder,
    private val myRubricsEmbeddedContentService: RubricsEmbeddedView,
    private val editorialAppVarsConfiguration: AppVarsConfiguration,
    embeddedContentChecker: EmbeddedContentRefresher,
    dispatcher: AppDispatchers,
    webviewJavascriptService: ChangeViewModel
) : ViewModel() {

    /**
     * Parent of the coroutines this ViewModel launches, so onCleared can cancel them in one call.
     */
    private val job = Job()

    /**
     * Passing this context to launch replaces viewModelScope's own Job, so launched coroutines run
     * on the IO dispatcher and are children of job, not of the scope's job.
     */
    private val coroutineContext: CoroutineContext = dispatcher.io + job

    /**
     * Both callbacks are held in fields so the same instances given in init can be removed again
     * in onCleared; new instances there would not match.
     */
    private val configurationListener = ConfigurationChangeListener()
    private val additionalVarsCallback = AdditionalVarsCallback(webviewJavascriptService)

    init {
        // Runs once at creation; ConfigurationChangeListener repeats it on each later
        // configuration change.
        prefetchManager.prefetch()
        // Registers the checker's own handler on its config manager; onCleared does not remove it.
        embeddedContentChecker.confManager.observers.add(embeddedContentChecker.onConfigurationChanged)

        // Hook the webview javascript service to its sources.
        webviewJavascriptService.lmdEditorialAudioplayerConfiguration.addListener(webviewJavascriptService.audioStatusListener)
        webviewJavascriptService.lmdEditorialCmpConfiguration.setError(webviewJavascriptService.cmpChangedListener)
        webviewJavascriptService.favoritesService.addListener(webviewJavascriptService.favoritesChangedListener)
        webviewJavascriptService.newslettersService.addListener(webviewJavascriptService.newslettersStatusListener)
        val displayPreferences = webviewJavascriptService.userSettingsService
        displayPreferences.getThemeLiveData().observeForever(webviewJavascriptService.userSettingsListener)
        displayPreferences.getPreferencesLiveData().observeForever(webviewJavascriptService.webviewStatusListener)
        displayPreferences.getNightModeLiveData().observeForever(webviewJavascriptService.nightModeListener)

        // The config manager calls this listener with the old and new configuration on each
        // change.
        confManager.observers.add(configurationListener)
        myRubricsEmbeddedContentService.setOnLoadedCallback(additionalVarsCallback)
        // Logs the rubrics map once after 3000 ms on IO; if the ViewModel is cleared first,
        // cancelling job stops it before the log.
        androidViewModelScope.launch(coroutineContext) {
            delay(3000)
            CmLog.d("my rubrics", myRubricsEmbeddedContentService.get()?.rubrics)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the delayed log coroutine started in init, since its parent is job.
        job.cancel(null)
        // Unregisters the listener added in init so config changes stop triggering prefetches for
        // a cleared ViewModel.
        confManager.observers.remove(configurationListener)
        // Removes the callback added in init.
        myRubricsEmbeddedContentService.removeObserver(additionalVarsCallback)
    }

    /**
     * Opens the screen that the launch intent's link (push, deeplink or universal link) names;
     * forceNavigation is true on a first launch, false from onNewIntent.
     */
    suspend fun handleIntent(activity: MainActivity, intent: Intent?, forceNavigation: Boolean) =
        IntentNavigationCoroutine(activity, intent, forceNavigation).navigate()

    companion object {}

    /**
     * Inner class so it can reach prefetchManager; both configurations are ignored and every
     * change simply triggers a new prefetch.
     */
    inner class ConfigurationChangeListener : (Configuration?, Configuration?) -> Unit {
        override fun invoke(old: Configuration?, new: Configuration?) {
            prefetchManager.prefetch()
        }
    }

    /**
     * Reads the additional app vars at each call, not once at creation, so each broadcast carries
     * their current values.
     */
    inner class AdditionalVarsCallback(private val changeViewModel: ChangeViewModel) : (Unit) -> Unit {
        override fun invoke(p1: Unit) {
            changeViewModel.broadcastAppVars(editorialAppVarsConfiguration.getAdditionalApplicationVars())
        }
    }
}
