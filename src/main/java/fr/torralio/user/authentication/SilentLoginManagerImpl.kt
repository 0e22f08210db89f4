package fr.torralio.user.authentication

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import fr.torralio.foundation.network.TokenService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BooleanStateHolder
import unnamed.CoroutineActionHandler
import unnamed.PurchaseState as CoroutineActionHandlerCall
import unnamed.Logger
import unnamed.ModuleConfiguration as PrivacyConfiguration
import unnamed.UserResult as Result2
import unnamed.UserSessionStorage
import unnamed.checkIfMainThread
import unnamed.epoch
import unnamed.getFailureOrNull
import unnamed.secondsSince
import unnamed.NumberConverter.secondsToMillis
import kotlin.math.max

/**
 * Schedules silent logins while the process is in the foreground. All state is read and written on
 * the main thread; only the login and token calls run on Dispatchers.Default, and their results
 * are applied back on Main.
 */
internal class SilentLoginManagerImpl(
    private val moduleConfiguration: PrivacyConfiguration,
    private val userLoginService: CoroutineActionHandler,
    private val userCacheService: UserSessionStorage,
    private val tokenService: TokenService
) : BooleanStateHolder, DefaultLifecycleObserver {

    var fromPush: Boolean = false

    private var delayHandler: Handler? = null

    private var silentLoginInProgress: Boolean = false
    private var retryPending: Boolean = false
    private var launchedFromPush: Boolean = false

    /**
     * One shared Runnable instance, so removeCallbacks cancels exactly the pending silent login.
     */
    private val silentLoginRunnable = Runnable { performSilentLogin() }

    /**
     * Starts true so the first onResume after construction always runs the delay check.
     */
    private var resumePending = true

    init {
        // Register to per-process lifecycle to be informed when the app enters / exits foreground
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Any write, even false, also sets launchedFromPush to true; onPause clears it again after
     * resetting the value.
     */
    override var isEnabled: Boolean
        get() = fromPush
        set(value) {
            launchedFromPush = true
            fromPush = value
        }

    /**
     * Delays are in seconds and floored so a small configured value cannot cause a tight loop.
     * With no configuration, success waits 21600 s (6 h) and failure waits 300 s; a configured
     * retry delay of 3 becomes 10.
     */
    private fun scheduleSilentLogin(success: Boolean) {
        checkIfMainThread()

        val delay: Double = if (success) {
            // The last login succeeded.
            // Set the waiting delay to max(300, configured delay) in seconds (defaulting to 6 hours).
            max(300.0, moduleConfiguration.loginSuccessInterval ?: (6 * 60 * 60.0)) // 6 hours
        } else {
            // The last login failed.
            // Set the waiting delay to max(10, configured delay) in seconds (defaulting to 5 minutes).
            max(10.0, moduleConfiguration.loginFailureInterval ?: (5 * 60.0)) // 5 minutes
        }

        // A new Handler replaces the reference, so only the latest one is cancelled in
        // performSilentLogin and onPause.
        delayHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed(silentLoginRunnable, secondsToMillis(delay))
        }
    }

    private fun performSilentLogin() {
        checkIfMainThread()

        // Runs from the handler too, so a post that fires after the app went to background is
        // dropped here.
        if (ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.RESUMED) {
            Logger.warn("Attempting a silent login while in background.")
            return
        }

        // Overlapping requests are merged into a single follow-up run once the current one
        // finishes.
        if (silentLoginInProgress) {
            Logger.info("A silent login is already in progress. This silent login will start when it's done.")
            retryPending = true
            return
        }

        // Cancel current scheduled handler
        delayHandler?.removeCallbacks(silentLoginRunnable)
        delayHandler = null

        silentLoginInProgress = true
        retryPending = false
        // The launched job starts at once, so the trailing start() has no further effect.
        CoroutineScope(Dispatchers.Default).launch {
            val query = userLoginService.processFlagWithContinuation(true, CoroutineActionHandlerCall.TryOnce)
            when (query) {
                is Result2.Success<*> -> {
                    Logger.info("Automatic silent login succeeded.")
                }

                is Result2.Failure ->
                    if(query.error.code != 36) {
                        Logger.error("Automatic silent login failed. ${query.error}")
                    }
            }

            // Back on Main so the flags are only changed on the thread that reads them.
            withContext(Dispatchers.Main) {
                // We can now schedule the next recall of this method
                silentLoginInProgress = false
                if (ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.RESUMED) {
                    // The user exits the application while login in progress.

                    // Do not schedule.
                    // Do not retry next time.
                    retryPending = false
                    return@withContext
                }

                if (retryPending) {
                    // A login was asked while a previous login was in progress.
                    performSilentLogin()
                } else {
                    // After a code 36 failure no further silent login is scheduled until the next
                    // resume.
                    if ((query as? Result2.Failure)?.error?.code == 36) {
                        return@withContext
                    }

                    // Success uses the long delay; any other failure uses the short retry delay.
                    scheduleSilentLogin(query is Result2.Success<*>)
                }
            }
        }.start()
    }

    // MARK: - Lifecycle

    override fun onPause(owner: LifecycleOwner) {
        // Cancel the scheduled auto relogin
        delayHandler?.removeCallbacks(silentLoginRunnable)
        delayHandler = null

        // Next time we are running in foreground we should schedule a new relogin
        resumePending = true
        // App was not launched from push
        isEnabled = false
        launchedFromPush = false
    }

    override fun onResume(owner: LifecycleOwner) {
        // Skips repeated onResume calls that have no onPause between them.
        if (!resumePending) {
            // Skip if no pause happened since the last resume.
            return
        }

        resumePending = false

        Logger.verbose { "SilentLoginManagerImpl: didSetApplicationWasLaunchedFromPush => $launchedFromPush" }

        // Token mode replaces silent login entirely: it refreshes once per resume and schedules
        // nothing.
        if (moduleConfiguration.hasRefreshTokenUrl) {
            Logger.debug("Silent login is disabled because authentication token is enabled.")
            checkIfMainThread()

            if (ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.RESUMED) {
                Logger.warn("Attempting token refresh while in background.")
                return
            }

            val scope = CoroutineScope(Dispatchers.Default)

            scope.launch { tokenService.renewToken() }
            return
        }

        // The defaults are 2629800 s (about 30.4 days) from a push and 86400 s (1 day) otherwise.
        val delay = if (fromPush) {
            // The app was launched from a push:
            // Set the waiting delay to the configured delay, in seconds (defaulting to one month).
            moduleConfiguration.loginFromPushMaxInterval ?: 2629800.0 // approx. 1 month
        } else {
            // The app was not launched from a push.
            // Set the waiting delay to the configured delay, in seconds (defaulting to one day).
            moduleConfiguration.loginMaxInterval ?: 86400.0 // approx. 1 day
        }

        // Test delay since last try.
        val lastLoginDate = userCacheService.lastLoginDate ?: epoch()

        if (lastLoginDate.secondsSince() > delay) {
            performSilentLogin()
        } else {
            Logger.info("Silent login has been rescheduled due to delay not past [fromPush: $fromPush]].")

            // Assume last login succeeded.
            scheduleSilentLogin(true)
        }
    }
}
