/*
 * Keeps receipt information synced while the app is in the foreground, driven by the process
 * lifecycle. checkReceipt runs one refresh on a background dispatcher and stamps the success or
 * failure date in session storage. Back on the main thread, it reruns a check requested in the
 * meantime or calls scheduleCheck. scheduleCheck turns those two dates and the configured
 * intervals into a delay posted on a main-looper handler, which onPause cancels. onResume starts
 * the cycle once per foreground period, unless the configuration has a refresh token URL.
 */
package fr.torralio.user.subscription

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.userInfo
import unnamed.DateUtils
import unnamed.ErrorReporter
import unnamed.Logger
import unnamed.NumberConverter
import unnamed.ModuleConfiguration as PrivacyConfiguration
import unnamed.PushLaunchTracker
import unnamed.ReceiptSyncService
import unnamed.UserResult as Result
import unnamed.ScheduledCheckTask
import unnamed.UserInfoService
import unnamed.UserSessionStorage

internal class ReceiptCheckManagerImpl(
    private val moduleConfiguration: PrivacyConfiguration,
    private val userInfoService: UserInfoService,
    private val userCacheService: UserSessionStorage,
    private val receiptSyncService: ReceiptSyncService,
) : DefaultLifecycleObserver, PushLaunchTracker {

    /**
     * Non-null only while a delayed check is posted; every place that removes the post also sets
     * it back to null.
     */
    private var handler: Handler? = null
    /**
     * True from the moment a refresh is launched until its result has been handled back on the
     * main thread.
     */
    private var checkInProgress = false
    /**
     * Records a checkReceipt call made while a refresh was running, so that it runs right after
     * the current one instead of being lost.
     */
    private var pendingCheck = false
    private val scheduledCheck = ScheduledCheckTask(this)

    /**
     * Lets onResume act only on the first resume after construction or after an onPause, so
     * repeated resume events do not start extra checks.
     */
    private var canHandleResume = true

    private var launchedFromPushSet = false
    /**
     * When true at resume, the regular schedule is skipped and a check runs only if the last
     * success is older than the max interval; onPause resets it to false.
     */
    override var isEnabled = false
        set(value) {
            launchedFromPushSet = true
            field = value
        }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun checkReceipt() {
        Looper.getMainLooper().isCurrentThread
        ErrorReporter.checkMainThread { "This method must be called on the main thread." }

        // A check requested in the background is dropped, but its failure date is still stamped, so
        // the retry interval counts from now.
        if (ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.RESUMED) {
            userCacheService.refreshDate = Date()
            Logger.warn("Attempting a receipt check while in background.")
            return
        }

        if (checkInProgress) {
            Logger.info("A receipt check is already in progress. This receipt check will start when it's done.")
            pendingCheck = true
            return
        }

        // Cancel any posted check, since this run will schedule the next one itself when it
        // finishes.
        handler?.removeCallbacks(scheduledCheck)
        handler = null
        checkInProgress = true
        pendingCheck = false

        CoroutineScope(Dispatchers.Default).launch {
            // Each result is stamped into exactly one of the two dates, which scheduleCheck
            // compares to pick the next delay.
            when (val result = receiptSyncService.refreshSubscription(true)) {
                is Result.Success<*> -> {
                    userCacheService.creationDate = Date()
                    Logger.info("Automatic receipt info synchronization succeeded.")
                }
                is Result.Failure -> {
                    userCacheService.refreshDate = Date()
                    Logger.error("Automatic receipt info synchronization failed. ${result.error}")
                }
            }

            // The flags are read and written only on the main thread, the same thread checkReceipt
            // requires, so they need no locking.
            withContext(Dispatchers.Main) {
                checkInProgress = false

                // If the app went to the background during the refresh, nothing is scheduled and
                // any pending request is dropped; the next onResume restarts the cycle.
                if (ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.RESUMED) {
                    pendingCheck = false
                } else {
                    if (pendingCheck) {
                        checkReceipt()
                    } else {
                        scheduleCheck()
                    }
                }
            }
        }.start()
    }

    private fun scheduleCheck() {
        Looper.getMainLooper().isCurrentThread
        ErrorReporter.checkMainThread { "This method must be called on the main thread." }

        val creationDate = userCacheService.creationDate ?: DateUtils.epoch()
        val refreshDate = userCacheService.refreshDate ?: DateUtils.epoch()

        // The more recent date decides which interval applies; equal dates, or both missing and so
        // both epoch, fall to the failure branch.
        val (elapsedTime, maxInterval) = if (creationDate > refreshDate) {
            // Configured intervals are clamped to a floor of 300 seconds after a success and 10
            // seconds after a failure.
            val highLimit = if (userInfoService.userInfo.isSubscriber) {
                max(
                    300.0,
                    moduleConfiguration.receiptSuccessInterval ?: 86400.0
                )
            } else {
                max(
                    300.0,
                    moduleConfiguration.receiptSwaSuccessInterval ?: 2.6298E06
                )
            }
            DateUtils.secondsSince(creationDate) to highLimit
        } else {
            val highLimit = if (userInfoService.userInfo.isSubscriber) {
                max(
                    10.0,
                    moduleConfiguration.receiptFailureInterval ?: 300.0
                )
            } else {
                max(
                    10.0,
                    moduleConfiguration.receiptSwaFailureInterval ?: 21600.0
                )
            }
            DateUtils.secondsSince(refreshDate) to highLimit
        }

        // Example: a subscriber whose last failure was 100 s ago, with no receiptFailureInterval,
        // gets 300 - 100 = 200 s before the next check.
        val seconds = maxInterval - elapsedTime
        // An interval that has already run out triggers an immediate check instead of a zero or
        // negative delay.
        if (seconds <= 0) {
            checkReceipt()
        } else {
            handler = Handler(Looper.getMainLooper()).apply {
                postDelayed(scheduledCheck, NumberConverter.secondsToMillis(seconds))
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        handler?.removeCallbacks(scheduledCheck)
        handler = null

        // Arms onResume for the next return to the foreground.
        canHandleResume = true

        isEnabled = false
        launchedFromPushSet = false
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!canHandleResume) {
            return
        }

        canHandleResume = false

        // Receipt check is disabled by configuration.
        if (moduleConfiguration.hasRefreshTokenUrl) {
            Logger.debug("Receipt check is disabled because authentication token is enabled.")
            return
        }

        if (isEnabled) {
            // Example: a subscriber with no receiptMaxInterval uses 604800 s; if the last success
            // was 1000 s ago, no check runs and nothing is scheduled until the next resume.
            val seconds = if (userInfoService.userInfo.isSubscriber) {
                max(
                    300.0,
                    moduleConfiguration.receiptMaxInterval ?: 604800.0
                )
            } else {
                max(
                    300.0,
                    moduleConfiguration.receiptSwaMaxInterval ?: 3.15576E07
                )
            }
            val creationDate = userCacheService.creationDate ?: DateUtils.epoch()
            if (DateUtils.secondsSince(creationDate) > seconds) {
                checkReceipt()
            } else {
                Logger.info("Receipt check has been cancelled because app was launched from a push.")
            }
        } else {
            scheduleCheck()
        }
    }

}
