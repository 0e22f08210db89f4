/*
 * Keeps an in-memory list of expired subscription records and mirrors it to a JSON file in a cache
 * subfolder. On first use, the init block creates the folder and an empty file in the background.
 * load() reads that file on the IO dispatcher, replaces the list only when decoding produces data,
 * and then sets fileRead. set() replaces the list, passes it to the session manager, schedules a
 * save, and either stamps or clears the last subscription call time. save() cancels any pending
 * write before launching a new one, and saveInFile encodes under the object's lock.
 */
package io.fenteno.storage

import io.fenteno.common.PLYCoroutineScope
import io.fenteno.common.getFentenoScope
import io.fenteno.ext.LogLevel
import io.fenteno.ext.PLYEnvironment
import io.fenteno.ext.PLYLogger
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYSessionManager
import io.fenteno.models.PLYSubscriptionData
import io.fenteno.network.PLYJsonProvider
import io.fenteno.views.getCurrentDate

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.encodeToStream

object PLYExpiredSubscriptionsStorage : PLYCoroutineScope {

    private const val FILE_NAME = "user_expired_subscriptions.json"

    /**
     * A SupervisorJob keeps one failed child, such as a save, from cancelling the other children
     * of this scope.
     */
    private val scopeJob: Job = SupervisorJob()
    override val job: Job get() = scopeJob

    private var expiredSubscriptions = ArrayList<PLYSubscriptionData>()
    /**
     * Resolved lazily on first use; with a null safeContext the File parent is null, so the path
     * becomes the relative "fenteno".
     */
    internal val folder by lazy {
        File(
            PLYManager.safeContext?.cacheDir,
            "fenteno"
        )
    }
    private var saveJob: Job? = null
    /**
     * Set by load even when reading throws, so it means a read was attempted, not that it
     * succeeded.
     */
    internal var fileRead: Boolean = false

    init {
        // Create the file if it doesn't exist
        getFentenoScope().launch(Dispatchers.IO) {
            // Without an initialized manager, neither the folder nor the file is created here.
            if(!PLYManager.isInitialized()) return@launch
            try {
                if(!folder.exists()) folder.mkdirs()
                if(!hasFile()) File(folder, FILE_NAME).createNewFile()
            } catch (ex: Throwable) {
                PLYLogger.log(
                    ex.message ?: "Creating $FILE_NAME in $folder failed",
                    ex,
                    LogLevel.INFO
                )
            }
        }
    }

    internal fun hasFile(): Boolean {
        // folder.list() gives null when the folder is missing, and comparing to true turns that
        // into false.
        return folder.list()?.filterNotNull()?.contains(FILE_NAME) == true
    }

    internal suspend fun readFromFile(stream: FileInputStream?) {
        if(stream == null) return
        var data: List<PLYSubscriptionData>? = null
        try {
            val string = String(stream.readBytes())
            // A blank file, such as the empty one created at init, leaves data null.
            if(string.isNotBlank()) {
                data = PLYJsonProvider.json.decodeFromString(ListSerializer(PLYSubscriptionData.serializer()), string)
            }

        } catch (ex: Throwable) {
            PLYLogger.e(
                message = "Error retrieving user expired subscriptions from cache",
                exception = ex
            )
        }

        // The list is replaced only on a successful decode, so an empty or corrupt file keeps the
        // current entries.
        data?.let {
            expiredSubscriptions = ArrayList()
            expiredSubscriptions.addAll(it)
        }
    }

    internal fun saveInFile(stream: FileOutputStream) {
        // Locking on the object keeps overlapping save jobs from encoding at the same time.
        synchronized(this) {
            try {
                PLYJsonProvider.json.encodeToStream(ListSerializer(PLYSubscriptionData.serializer()), expiredSubscriptions, stream)
            } catch (ex: Throwable) {
                PLYLogger.internalLog(
                    message = ex.message ?: "Saving user expired subscriptions failed",
                    exception = ex,
                    level = LogLevel.ERROR
                )
            }
        }
    }

    internal fun close() {
        job.cancel()
    }

    internal fun expiredSubscriptions(): List<PLYSubscriptionData> {
        // Returns a copy, so callers cannot change the stored list.
        return expiredSubscriptions.toList()
    }

    internal suspend fun load() {
        withContext(Dispatchers.IO) {
            if (!hasFile()) return@withContext

            try {
                FileInputStream(File(folder, FILE_NAME)).use { readFromFile(it) }
            } catch (ex: Throwable) {
                PLYLogger.internalLog(
                    message = ex.message ?: "Read user expired subscriptions failed",
                    exception = ex,
                    level = LogLevel.INFO
                )
            } finally {
                fileRead = true
            }
        }
    }

    internal fun save() {
        // Cancelling the previous job before launching means rapid set calls do not queue up
        // several writes.
        saveJob?.cancel()
        saveJob = launch(Dispatchers.IO) {
            // A job cancelled before it starts skips the write entirely.
            if (!isActive) return@launch
            try {
                // FileOutputStream truncates the file, so each save rewrites the whole list.
                FileOutputStream(File(folder, FILE_NAME)).use { saveInFile(it) }
            } catch (ex: Throwable) {
                PLYLogger.internalLog(
                    message = ex.message ?: "Creating $FILE_NAME in $folder failed",
                    exception = ex,
                    level = LogLevel.ERROR
                )
            }
        }
    }

    fun set(new: List<PLYSubscriptionData>) {
        expiredSubscriptions.clear()
        expiredSubscriptions = ArrayList()
        expiredSubscriptions.addAll(new)
        PLYSessionManager.updateExpiredSubscriptionsStorage(new)
        save()
        // Doit on purger les appels API si un sandbox est expiré ?
        new.forEach {
            if(it.data.environment == PLYEnvironment.SANDBOX) {
                PLYManager.storage.lastCallSubscription = null
                return
            }
        }
        PLYManager.storage.lastCallSubscription = getCurrentDate()
    }
}
