/*
 * Decides which startup screens the app shows around the main activity: forced or OS update, the
 * consent screen (CMP), an incentive update, a prestitial ad and pending messages. When
 * MainActivity resumes, it registers listeners for configuration changes, CMP screens and
 * editorial fragment closes, keeps a weak reference to the activity and runs a rules check;
 * pausing MainActivity removes all of these. Each rules check is a coroutine that goes through the
 * steps in a fixed order and stops at the first one that shows something. The lifecycle callbacks
 * record appState, lastPausedActivity and the push or deeplink flags, and these decide which steps
 * a later check may run.
 */
package com.evdarix.courrierinternationallemag.application.services

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.googleads.GoogleAdsActivity
import fr.torralio.uikit.debug.DevSettingsActivity
import fr.torralio.versionchecker.view.AppUpdaterActivity
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdFormat
import unnamed.AppLifecycleState
import unnamed.AppUpdateManager
import unnamed.AppUpdaterDependencies
import unnamed.BooleanStateHolder
import unnamed.Checkable
import unnamed.CmpManagerContract
import unnamed.DebugSettingsService
import unnamed.EditorialNavigator
import unnamed.GoogleAdsConsentSource
import unnamed.InterstitialAdProvider
import unnamed.LmdEditorialSchemeService
import unnamed.Logger
import unnamed.MainActivityNavigator
import unnamed.PaywallController
import unnamed.PushLaunchTracker
import unnamed.UpdateState

class AppWorkflowManagerImpl @Inject constructor(
    private val confManager: ConfManager<Configuration>,
    private val updateManager: AppUpdateManager,
    private val forcedUpdateHelper: AppUpdaterDependencies,
    private val cmpDisplayHelper: CmpManagerContract,
    private val googleAdsPrestitialService: GoogleAdsConsentSource,
    private val navigationController: EditorialNavigator,
    private val messagingHelper: MainActivityNavigator,
    private val silentLoginManager: BooleanStateHolder,
    private val receiptCheckManager: PushLaunchTracker,
    private val favoritesSyncManager: Checkable,
    private val lmdEditorialSchemeService: LmdEditorialSchemeService,
    private val fentenoService: PaywallController,
    private val googleAdsFetcherService: InterstitialAdProvider,
    private val debugSettingsService: DebugSettingsService,
) : AppWorkflowManager {

    /**
     * The check now running; each runRulesCheck cancels it before replacing it, so only one check
     * proceeds at a time.
     */
    private var pendingJob: Job? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Dispatchers.Main lets
     * checks touch the activity and show screens directly.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Consumed by runRulesCheck, which moves it into rulesCheckPending, and cleared on every
     * activity pause.
     */
    override var isOpenSincePushAndDeeplinkAndUniversalLink = false
    /**
     * True after a check was deferred for a push or deeplink open; close and
     * checkRulesOnArticleOpenFromPush run the deferred check.
     */
    private var rulesCheckPending = false
    /**
     * Assigned only when MainActivity resumes, so runRulesCheck or unregisterListeners throw if
     * they run before that; the weak reference does not keep the activity alive.
     */
    private lateinit var activityWeakReference: WeakReference<FragmentActivity>
    /**
     * Tells a check whether the user returned from the main screen, dev settings or nowhere, as
     * opposed to another screen.
     */
    private var lastPausedActivity: Activity? = null
    /**
     * Starts as BACKGROUND so the first MainActivity resume counts as an app entry, allowing the
     * prestitial and messages.
     */
    private var appState = AppLifecycleState.BACKGROUND

    init {
        // Registers with the process lifecycle so onBackground can mark the app as backgrounded.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Triggers the [runRulesCheck] if a rules check is pending because the app
     * was opened from a push, a deeplink or a universal link.
     */
    override fun checkRulesOnArticleOpenFromPush() {
        // Uses only default flags, so this check can end in update screens and enabling deeplinks
        // but never shows the CMP, prestitial or messages.
        if (rulesCheckPending) runRulesCheck()
    }

    /**
     * Runs the rules check (forced update, CMP, incentive update, prestitial and messaging)
     * on the main activity, cancelling any check still running.
     *
     * @param handleGoogleAdsPrestitial Whether the Google Ads prestitial may be displayed.
     * @param handleCmpDisplay Whether the CMP may be displayed when it has been updated.
     * @param handleMessageDisplay Whether the messaging may be displayed.
     * @param fromCmpScreen Whether the check follows the CMP standard screen. If false, the check
     * stops when the CMP has to be displayed.
     */
    private fun runRulesCheck(
        handleGoogleAdsPrestitial: Boolean = false,
        handleCmpDisplay: Boolean = false,
        handleMessageDisplay: Boolean = false,
        fromCmpScreen: Boolean = false,
    ) {
        // Returns when the activity was collected or unregisterListeners cleared the reference.
        val mainActivity = activityWeakReference.get() ?: return

        // The cancelled job surfaces a CancellationException, which its catch block logs.
        pendingJob?.cancel()

        pendingJob = coroutineScope.launch {
            try {
                // Refreshes update data before any of the update queries below read it.
                updateManager.refresh()
                //start update
                if (updateManager.isForcedUpdateRequired()) {
                    val updateState = UpdateState.FORCED
                    // Closes this activity and those below it in the task, then opens the updater
                    // screen, so the app cannot be used without updating.
                    mainActivity.finishAffinity()
                    forcedUpdateHelper.appUpdaterNavigator.handleUpdateState(mainActivity, updateState)
                    return@launch
                }

                if (updateManager.isOsOutdated()) {
                    val updateState = UpdateState.OUTDATED_OS
                    mainActivity.finishAffinity()
                    forcedUpdateHelper.appUpdaterNavigator.handleUpdateState(mainActivity, updateState)
                    return@launch
                }

                if (isOpenSincePushAndDeeplinkAndUniversalLink) {
                    // The flag is true here, so the rest of the check is deferred until an article
                    // is closed or checkRulesOnArticleOpenFromPush runs.
                    rulesCheckPending = isOpenSincePushAndDeeplinkAndUniversalLink
                    isOpenSincePushAndDeeplinkAndUniversalLink = false
                    return@launch
                }

                // Example: after pausing an article activity this is false, so the CMP and
                // messages are skipped and lastPausedActivity is reset at the end for the next
                // check.
                val shouldRefreshPrestitial = lastPausedActivity == null ||
                    lastPausedActivity is MainActivity || lastPausedActivity is DevSettingsActivity

                // While the CMP is on screen, only a check started by the CMP standard screen may
                // continue.
                if (cmpDisplayHelper.isCmpDisplayed(mainActivity) && !fromCmpScreen) {
                    return@launch
                }

                //check if cmp has been updated
                if (cmpDisplayHelper.shouldShowCmp() && handleCmpDisplay && shouldRefreshPrestitial) {
                    cmpDisplayHelper.showCmp(mainActivity)
                    return@launch
                }

                //start incentive update
                val isIncentiveUpdateEnableInSettings = updateManager.isIncentiveUpdateEnabled()
                val isIncentivePossible = updateManager.isIncentiveUpdatePossible()
                val state = UpdateState.INCENTIVE

                // When the incentive update is enabled and possible, the check ends here whether
                // or not the incentive is shown, so prestitial and messages wait for a later
                // check.
                if (isIncentiveUpdateEnableInSettings && isIncentivePossible) {
                    val openIncentive = forcedUpdateHelper.updateManager.shouldShowIncentive()
                    if (openIncentive) {
                        forcedUpdateHelper.appUpdaterNavigator.handleUpdateState(mainActivity, state)
                    }
                    return@launch
                }

                if (googleAdsPrestitialService.shouldShowPrestitial() && handleGoogleAdsPrestitial) {
                    val googleAdsPrestitialRequired =
                        async { googleAdsFetcherService.loadAd(AdFormat.PRESTITIAL) }.await()
                    if (googleAdsPrestitialRequired != null) {
                        // display the prestitial
                        navigationController.showPrestitialAd()
                        return@launch
                    }
                }

                // display the messaging
                if (handleMessageDisplay && shouldRefreshPrestitial) {
                    messagingHelper.showPendingMessages(mainActivity)
                }

                // Reached only when no earlier step ended the check.
                fentenoService.enableDeeplinks()

                if (!shouldRefreshPrestitial) lastPausedActivity = null
            } catch (e: CancellationException) {
                Logger.log("Job cancel")
            }
        }
    }

    override fun close(fragment: Fragment?) {
        // Does nothing unless a check was deferred. The pending flag then takes the current open
        // flag, which is normally false after deferral, so each deferral is consumed by one close.
        if (fragment == null) return
        // need to open the prestitialFragment and the authentication screen after an editorial fragment closing
        if (!rulesCheckPending) return
        rulesCheckPending = isOpenSincePushAndDeeplinkAndUniversalLink
        // Only closing an article pager or an editorial content fragment runs the deferred check,
        // with every display allowed.
        if (fragment is EditorialPagerFragment &&
            fragment.editorialConfiguration is EditorialConfiguration.EditorialArticleConfiguration
        ) {
            runRulesCheck(
                handleGoogleAdsPrestitial = true,
                handleCmpDisplay = true,
                handleMessageDisplay = true,
                fromCmpScreen = false
            )
        }
        if (fragment is EditorialContentFragment) {
            runRulesCheck(
                handleGoogleAdsPrestitial = true,
                handleCmpDisplay = true,
                handleMessageDisplay = true,
                fromCmpScreen = false
            )
        }
    }

    /**
     * Kept as a property so the same instance is passed to add and remove; a new lambda would not
     * be found on removal.
     */
    private val closeFragmentListener : (Fragment?) -> Unit = {
        close(it)
    }

    /**
     * fromCmpScreen lets the check pass the CMP-displayed guard, and handleCmpDisplay is false so
     * the CMP is not shown again.
     */
    private val cmpScreenListener : (CmpModuleScreen) -> Unit = { cmpModuleScreen ->
        if (cmpModuleScreen == CmpModuleScreen.STANDARD) runRulesCheck(
            handleGoogleAdsPrestitial = true,
            handleCmpDisplay = false,
            handleMessageDisplay = true,
            fromCmpScreen = true
        )
    }

    /**
     * The changed configurations are not read; the delay runs in its own coroutine, and the check
     * it then starts cancels any running one.
     */
    private val configChangeListener : (Configuration?, Configuration?) -> Unit = { previous, conf ->
        coroutineScope.launch {
            // wait 1000ms before running the rules check
            delay(1000)
            runRulesCheck(handleCmpDisplay = true)
        }
    }

    /**
     * Unregisters the [closeFragmentListener], [cmpScreenListener] and [configChangeListener] and clears the activity reference.
     */
    private fun unregisterListeners() {
        // Undoes the registrations made in onActivityResumed; called when MainActivity pauses.
        confManager.observers.remove(configChangeListener)
        cmpDisplayHelper.removeObserver(cmpScreenListener)
        lmdEditorialSchemeService.removeCloseListener(closeFragmentListener)
        // After clearing, runRulesCheck returns early until MainActivity resumes again.
        activityWeakReference.clear()
    }

    // region ActivityLifecycleCallbacks
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Ends the consent override once the ads activity goes away; onActivityStopped does the
        // same.
        if (activity is GoogleAdsActivity) googleAdsPrestitialService.setConsentOverride(false)
    }

    override fun onActivityPaused(activity: Activity) {
        // Read by the next resume and rules check to learn which screen the user is coming from.
        lastPausedActivity = activity
        if (activity is MainActivity) unregisterListeners()
        isOpenSincePushAndDeeplinkAndUniversalLink = false
    }

    override fun onActivityResumed(activity: Activity) {
        // Each value is assigned to itself, so the setters run again on every activity resume.
        silentLoginManager.isEnabled = silentLoginManager.isEnabled
        receiptCheckManager.isEnabled = receiptCheckManager.isEnabled
        favoritesSyncManager.setChecked(favoritesSyncManager.isChecked())

        // register listeners
        if (activity is MainActivity) {
            confManager.observers.add(configChangeListener)
            cmpDisplayHelper.addObserver(cmpScreenListener)
            lmdEditorialSchemeService.addCloseListener(closeFragmentListener)
            activityWeakReference = WeakReference(activity)
            // Example: back from background gives prestitial and messages; back from
            // AppUpdaterActivity while in the foreground gives the prestitial only; back from any
            // other screen gives neither.
            val shouldCheckRules =
                lastPausedActivity is AppUpdaterActivity || appState == AppLifecycleState.BACKGROUND
            runRulesCheck(
                handleGoogleAdsPrestitial = shouldCheckRules,
                handleCmpDisplay = true,
                handleMessageDisplay = appState == AppLifecycleState.BACKGROUND,
                fromCmpScreen = false
            )
            // Set after the flags are computed so they reflect the state before this resume.
            appState = AppLifecycleState.FOREGROUND
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is GoogleAdsActivity) googleAdsPrestitialService.setConsentOverride(false)
    }
    // endregion

    // region LifecycleObserver
    override fun onAppStarted() {
    }

    override fun onAppStopped() {
    }

    override fun onForeground() {
    }

    override fun onBackground() {
        // Makes the next MainActivity resume count as a new entry into the app.
        appState = AppLifecycleState.BACKGROUND
    }

    /**
     * Exposes the process lifecycle as this observer's lifecycle.
     */
    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle
    // endregion
}
