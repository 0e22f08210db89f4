/*
 * Keeps newsletters in sync while the app process is in the foreground. A sync calls the service
 * on a background dispatcher and stores the time of each success. Back on the main thread, it
 * either starts again at once if another request came in meanwhile, or schedules the next run on a
 * main-looper Handler. Process lifecycle callbacks drive the rest: pausing cancels the pending
 * run, and the next resume either syncs right away or reschedules, depending on the stored success
 * time. A change of user id also starts a sync, and the shared flags are only touched on the main
 * thread.
 */
package fr.torralio.user.newsletters

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.Date
import kotlin.math.max
import unnamed.MainThreadCheck as Assertions
import kotlinx.coroutines.CoroutineScope
import unnamed.DateUtils
import unnamed.DefaultStorageService
import kotlinx.coroutines.Dispatchers
import unnamed.Logger2
import unnamed.NewslettersService
import unnamed.NumberConverter
import unnamed.ModuleConfiguration as PrivacyConfiguration
import unnamed.Result2
import unnamed.StorageWriter
import unnamed.NewslettersSyncRunnable as SyncRunnable
import unnamed.UserInfoService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Constructing an instance registers it with the process lifecycle and the user service, so it
 * starts reacting without any further call.
 */
class NewslettersSyncManagerImpl(
    private val moduleConfiguration: PrivacyConfiguration,
    private val newslettersService: NewslettersService,
    private val userInfoService: UserInfoService,
    private val defaultStorageService: DefaultStorageService,
) : DefaultLifecycleObserver {

    /**
     * Built in init from the storage service's prefix; holds the date of the last successful sync
     * that onResume reads.
     */
    private val lastSyncDateKey: String
    /**
     * The same instance is posted and removed, so removeCallbacks matches exactly the pending
     * scheduled run.
     */
    private val syncRunnable = SyncRunnable(this)
    /**
     * True from the start of a sync until its result is handled on the main thread, which blocks
     * overlapping syncs.
     */
    private var syncInProgress: Boolean = false
    /**
     * Holds the handler of the pending scheduled run, or null when nothing is scheduled.
     */
    private var syncHandler: Handler? = null
    /**
     * Set when runSync is called during a sync, so that the finished sync starts another instead
     * of scheduling one.
     */
    private var syncRestartRequested: Boolean = false
    /**
     * Starts true so the first onResume checks the stored date; onPause sets it again.
     */
    private var needsResumeSync: Boolean = true

    /**
     * Cleared on every pause and only logged in onResume.
     */
    var launchedFromPush: Boolean = false

    init {
        lastSyncDateKey = "${defaultStorageService.keyPrefix()}.user.lastNewslettersSyncSuccessDate"

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        userInfoService.addUserChangeListener { oldUser, newUser ->
            val userLoggedIn = (oldUser.userId != newUser.userId)
            if (userLoggedIn) {
                CoroutineScope(Dispatchers.Main).launch {
                    runSync()
                }
            }
        }
    }

    /**
     * Run a synchronization.
     */
    fun runSync() {
        Looper.getMainLooper().isCurrentThread
        Assertions.assertMainThread()

        // Background requests are dropped rather than queued; the next onResume catches up.
        if (ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.RESUMED) {
            Logger2.forest.debug("Attempting a newsletters sync while in background.")
            return
        }

        // Several calls during one sync collapse into a single rerun.
        if (syncInProgress) {
            Logger2.forest.info("A newsletters sync is already in progress. This newsletters sync will start when it's done.")
            syncRestartRequested = true
            return
        }

        // Cancels any scheduled run so the timer restarts after this sync ends.
        syncHandler?.removeCallbacks(syncRunnable)
        syncHandler = null

        syncInProgress = true
        syncRestartRequested = false

        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            val result = newslettersService.syncNewsletters()
            if (result is Result2.Success) {
                // Only a success updates the stored date, which decides whether onResume syncs at
                // once.
                StorageWriter.write(defaultStorageService, lastSyncDateKey, Date())
                Logger2.forest.info("Automatic newsletters synchronization succeeded.")
            } else if (result is Result2.Failure) {
                Logger2.forest.info("Automatic newsletters synchronization failed ${result.error}.")
            }
            // Flags are updated on the main thread, matching the assertions in runSync and
            // scheduleSync.
            withContext(Dispatchers.Main) {
                syncInProgress = false
                // If the app went to the background meanwhile, the pending rerun is dropped and
                // nothing is scheduled.
                if (ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.RESUMED) {
                    syncRestartRequested = false
                    return@withContext
                }
                if (syncRestartRequested) {
                    runSync()
                } else {
                    scheduleSync(result is Result2.Success)
                }
            }
        }.start()
    }

    fun scheduleSync(syncSucceeded: Boolean) {
        Looper.getMainLooper().isCurrentThread
        Assertions.assertMainThread()

        // Normal sync interval set at 6 hours, 5 minutes after a failure
        val syncInterval = if (syncSucceeded) {
            max(300.0, 21_600.0)
        } else {
            max(10.0, 300.0)
        }

        // Stored so that runSync and onPause can cancel this post.
        val handler = Handler(Looper.getMainLooper())
        syncHandler = handler
        handler.postDelayed(syncRunnable, NumberConverter.secondsToMillis(syncInterval))
    }

    override fun onPause(owner: LifecycleOwner) {
        // Nothing fires while in the background, and the next onResume re-evaluates.
        syncHandler?.removeCallbacks(syncRunnable)
        syncHandler = null
        needsResumeSync = true
        launchedFromPush = false
    }

    override fun onResume(owner: LifecycleOwner) {
        // Only the first resume after construction or a pause is handled.
        if (!needsResumeSync) {
            return
        }
        needsResumeSync = false
        Logger2.forest.debug("NewslettersSyncManagerImpl: didSetApplicationWasLaunchedFromPush => $launchedFromPush")
        val lastSyncDate: Date? = defaultStorageService.read(lastSyncDateKey, null, Date::class)
        // Sync right away when the last successful sync is older than one hour
        if (DateUtils.secondsSince(lastSyncDate ?: DateUtils.defaultDate()) > 3600.0) {
            runSync()
        } else {
            Logger2.forest.info("Newsletters sync has been rescheduled due to delay not past [fromPush: false]].")
            // Passing true uses the full success interval, counted from now rather than from the
            // last sync.
            scheduleSync(true)
        }
    }
}
