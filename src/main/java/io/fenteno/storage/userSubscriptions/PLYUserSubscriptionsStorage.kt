/*
 * Keeps the user's active and expired subscription lists in memory and mirrors them to a JSON file
 * in a "fenteno" folder under the app cache directory. loadUserSubscriptions reads that file on
 * the IO dispatcher, replaces the in-memory object and then calls fetchPlansAndProducts on it.
 * Each setter replaces one list under a lock on the object, forwards the list to
 * PLYSessionManager, schedules a save and updates lastCallSubscription. Saves are debounced by
 * cancelling the pending write job, and close cancels the whole scope.
 */
package io.fenteno.storage.userSubscriptions

import io.fenteno.common.PLYCoroutineScope
import io.fenteno.ext.LogLevel
import io.fenteno.ext.PLYEnvironment
import io.fenteno.ext.PLYLogger
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYSessionManager
import io.fenteno.models.PLYSubscriptionData
import io.fenteno.network.PLYJsonProvider
import io.fenteno.views.getCurrentDate
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object PLYUserSubscriptionsStorage : PLYCoroutineScope {

    private val folder: File by lazy { File(PLYManager.safeContext?.cacheDir, "fenteno") }
    internal var userSubscriptions = PLYUserSubscriptions()
    private const val FILE_NAME = "user_subscriptions_storage.json"
    /**
     * Holds the latest pending write so the next save call can cancel it.
     */
    private var saveJob: Job? = null

    /**
     * Cancelling this in close stops pending saves, and launches on the cancelled scope do not
     * run.
     */
    override val job = SupervisorJob()

    private fun save() {
        //Let's make sure we don't save more than needed
        saveJob?.cancel()
        // If two setters run back to back, the first job is cancelled and its isActive check skips
        // the write; a write already in progress is not interrupted.
        saveJob = launch(Dispatchers.IO) {
            if (!isActive) return@launch
            try {
                FileOutputStream(File(folder, FILE_NAME)).use {
                    // The reference is captured once so the lock and the encoding use the same
                    // instance.
                    val current = userSubscriptions
                    synchronized(current) {
                        PLYJsonProvider.json.encodeToStream(current, it)
                    }
                }
            } catch (t: Throwable) {
                PLYLogger.internalLog("Saving user_subscriptions_storage.json failed", t, LogLevel.ERROR)
            }
        }
    }

    fun close() {
        job.cancel()
    }

    suspend fun loadUserSubscriptions() {
        withContext(Dispatchers.IO) {
            try {
                if (!folder.exists()) {
                    folder.mkdirs()
                }

                File(folder, FILE_NAME)
                    .apply {
                        if (!exists()) {
                            createNewFile()
                        }
                    }
                    .inputStream()
                    .use { stream ->
                        if (stream.available() > 0) {
                            userSubscriptions = PLYJsonProvider.json.decodeFromStream(stream)
                            userSubscriptions.fetchPlansAndProducts()
                            PLYLogger.internalLog("User subscriptions loaded successfully")
                        }
                    }
            } catch (t: Throwable) {
                PLYLogger.internalLog("Failed to load user subscriptions from $FILE_NAME", t, LogLevel.ERROR)
            }
        }
    }

    fun getActiveSubscriptions(): List<PLYSubscriptionData> {
        synchronized(userSubscriptions) {
            // The copy lets callers read the list outside the lock.
            return userSubscriptions.activeSubscriptions.toList()
        }
    }

    fun getExpiredSubscriptions(): List<PLYSubscriptionData> {
        synchronized(userSubscriptions) {
            return userSubscriptions.expiredSubscriptions.toList()
        }
    }

    fun setActiveSubscriptions(subscriptions: List<PLYSubscriptionData>) {
        synchronized(userSubscriptions) {
            userSubscriptions.activeSubscriptions.clear()
            userSubscriptions.activeSubscriptions.addAll(subscriptions)

            PLYSessionManager.updateActiveSubscriptionsStorage(subscriptions)
            // The write job takes this same lock, so it cannot encode the list halfway through
            // this update.
            save()

            // For example, one sandbox and two production entries give null; an empty list makes
            // any false, so the current date is stored.
            if (subscriptions.any { it.data.environment == PLYEnvironment.SANDBOX }) {
                PLYManager.storage.lastCallSubscription = null
            } else {
                PLYManager.storage.lastCallSubscription = getCurrentDate()
            }
        }
    }

    fun setExpiredSubscriptions(subscriptions: List<PLYSubscriptionData>) {
        synchronized(userSubscriptions) {
            userSubscriptions.expiredSubscriptions.clear()
            userSubscriptions.expiredSubscriptions.addAll(subscriptions)

            PLYSessionManager.updateExpiredSubscriptionsStorage(subscriptions)
            save()

            // Follows the same rule as the active setter, so whichever setter runs last decides
            // the stored value.
            if (subscriptions.any { it.data.environment == PLYEnvironment.SANDBOX }) {
                PLYManager.storage.lastCallSubscription = null
            } else {
                PLYManager.storage.lastCallSubscription = getCurrentDate()
            }
        }
    }
}
