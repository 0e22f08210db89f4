/*
 * Keeps favorites in sync with the service while the app is in the foreground, driven by process
 * lifecycle callbacks and a main-thread Handler. onResume compares the stored last-success date
 * with a maximum age, which is longer when launched from a push, and either syncs at once or
 * schedules a run. runSync calls favoritesService on the IO dispatcher and stores the date on
 * success. Back on Main, it either reruns for a pending request or schedules the next run with the
 * success or failure interval. syncInProgress and syncPending are changed only on the main thread,
 * and onPause cancels any scheduled run.
 */
package fr.torralio.user.favorite

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.Date
import unnamed.Checkable
import unnamed.epoch
import unnamed.secondsSince
import unnamed.DefaultStorageService
import unnamed.ErrorReporter
import unnamed.FavoritesService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.Logger2
import unnamed.NumberConverter
import unnamed.ModuleConfiguration as PrivacyConfiguration
import unnamed.Result2
import unnamed.StorageKeys
import unnamed.StorageWriter
import unnamed.UserInfoService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FavoritesSyncManagerImpl(
    private val moduleConfiguration: PrivacyConfiguration,
    private val favoritesService: FavoritesService,
    private val userInfoService: UserInfoService,
    private val defaultStorageService: DefaultStorageService
) : Checkable, DefaultLifecycleObserver {

    /**
     * Starts true so the first onResume after creation is handled.
     */
    private var isPaused: Boolean = true

    private var syncInProgress = false
    private var syncPending = false
    private var launchedFromPush: Boolean = false
    private var fromPush: Boolean = false

    private val syncRunnable = Runnable { runSync() }

    private var handler: Handler? = null
    private val lastSyncDateKey: String =
        StorageKeys.key(defaultStorageService.prefix(), ".user.lastFavoritesSyncSuccessDate")

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // A change of user id syncs at once, outside the syncInProgress and syncPending guards and
        // without storing a success date.
        userInfoService.addUserChangeListener { oldUser, newUser ->
            if (oldUser.userId != newUser.userId) {
                CoroutineScope(Dispatchers.Main).launch {
                    favoritesService.syncFavorites()
                }
            }
        }
    }

    override fun isChecked(): Boolean = fromPush

    override fun setChecked(value: Boolean) {
        launchedFromPush = true
        fromPush = value
    }

    private fun scheduleSync(programmed: Boolean) {
        ErrorReporter.check { "This method must be called on the main thread." }
        // Success waits 21600 s by default and at least 300 s; failure waits 300 s by default and
        // at least 10 s, so a configured failure interval of 2 becomes 10.
        val delaySeconds = if (programmed) {
            (moduleConfiguration.favoritesSyncSuccessInterval ?: 21600.0).coerceAtLeast(300.0)
        } else {
            (moduleConfiguration.favoritesSyncFailureInterval ?: 300.0).coerceAtLeast(10.0)
        }
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(syncRunnable, NumberConverter.secondsToMillis(delaySeconds))
    }

    private fun runSync() {
        ErrorReporter.check { "This method must be called on the main thread." }

        if (!moduleConfiguration.isEnabled) {
            return
        }

        if (ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.RESUMED) {
            // No sync while the app is in background.
            return
        }

        if (syncInProgress) {
            Logger2.info("A favorites sync is already in progress. This favorites sync will start when it's done.")
            // When the running sync completes, it sees this flag and starts another run instead of
            // scheduling one.
            syncPending = true
            return
        }

        handler?.removeCallbacks(syncRunnable)
        handler = null

        syncInProgress = true
        syncPending = false

        CoroutineScope(Dispatchers.IO).launch {

            val result = favoritesService.syncFavorites()

            if (result is Result2.Success) {
                StorageWriter.write(defaultStorageService, lastSyncDateKey, Date())
                Logger2.info("Automatic favorites synchronization succeeded.")
            } else if (result is Result2.Failure) {
                Logger2.info("Automatic favorites synchronization failed ${(result as Result2.Failure).error}.")
            }

            withContext(Dispatchers.Main) {

                syncInProgress = false

                // If the app left the foreground during the sync, nothing is rescheduled; the next
                // onResume decides.
                if (ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.RESUMED) {
                    syncPending = false
                    return@withContext
                }

                if (syncPending) {
                    runSync()
                } else {
                    scheduleSync(result is Result2.Success)
                }
            }
        }.start()
    }

    override fun onPause(owner: LifecycleOwner) {
        handler?.removeCallbacks(syncRunnable)
        handler = null

        isPaused = true

        // Clears fromPush, so the next resume uses the normal maximum age unless setChecked is
        // called again first.
        setChecked(false)
        launchedFromPush = false
    }

    override fun onResume(owner: LifecycleOwner) {

        if (!isPaused) {
            return
        }

        isPaused = false

        val delaySeconds = if (fromPush) {
            // Default of 2,629,800 seconds, about 30.4 days, against 3600 seconds without a push.
            moduleConfiguration.favoritesSyncFromPushMaxInterval ?: 2.6298E6
        } else {
            moduleConfiguration.favoritesSyncMaxInterval ?: 3600.0
        }

        val date: Date? = defaultStorageService.get(lastSyncDateKey, null, Date::class)

        // A last sync older than the chosen age, or a missing date compared through epoch(), runs
        // at once; otherwise the next run waits the success interval.
        if ((date ?: epoch()).secondsSince() > delaySeconds) {
            runSync()
        } else {
            Logger2.info("Favorites sync has been rescheduled due to delay not past [fromPush: $fromPush]].")
            scheduleSync(true)
        }
    }
}
