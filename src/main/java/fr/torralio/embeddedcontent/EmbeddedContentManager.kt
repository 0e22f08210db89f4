/*
 * Checks each configured content through the repository, waits and repeats the whole pass while
 * retryable failures remain, and then tells observers. Refreshing follows the process lifecycle:
 * startRefresh launches an IO coroutine, onPause cancels it, and onResume relaunches it while
 * pendingRefresh is still set. openEmbeddedContent separately opens one content's stream by name.
 */
package fr.torralio.embeddedcontent

import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.io.InputStream
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.DataFetcherFactory
import kotlinx.coroutines.delay
import unnamed.EmbeddedContentError
import unnamed.ErrorWithCodeException
import kotlinx.coroutines.Job as ExceptionHandlingJob
import unnamed.ItemsWithWeight
import unnamed.Logger2
import unnamed.NumberConverter as NumberUtils
import unnamed.Result2
import unnamed.UpdateEmbeddedContentFailure

/**
 * Keeps the configured embedded contents up to date and notifies observers
 * when a refresh succeeded.
 */
class EmbeddedContentManager(private val configuration: ItemsWithWeight,
                             private val repository: DataFetcherFactory) : DefaultLifecycleObserver,
        LifecycleOwner {

    /**
     * Only one refresh coroutine is kept, because startRefresh cancels the previous one before
     * replacing it.
     */
    private var refreshJob: ExceptionHandlingJob? = null
    /**
     * True from startRefresh until a pass succeeds, so a refresh cancelled by onPause is restarted
     * by onResume.
     */
    private var pendingRefresh: Boolean = false

    val observers = mutableListOf<(Boolean) -> Unit>()

    /**
     * Process-wide lifecycle, so pause and resume track the whole app entering the background and
     * the foreground.
     */
    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle


    init {
        lifecycle.addObserver(this)
    }

    /**
     * Open an embedded content
     *
     * @param embeddedContentName name of the content
     * @return Open stream
     * @throws NotFoundException if content is not part of the configuration
     * @throws IllegalStateException if content can't be read
     */
    @Throws(IllegalStateException::class)
    fun openEmbeddedContent(embeddedContentName: String): InputStream {
        // When names repeat, the first matching item wins; an unknown name throws
        // Resources.NotFoundException.
        val content = configuration.items.firstOrNull { it.name == embeddedContentName }
            ?: throw Resources.NotFoundException("Can't get resources")
        // Any repository failure becomes an IllegalStateException, and its error is not kept.
        return when (val result = repository.createStreamFetcher(content)) {
            is Result2.Success -> result.value
            is Result2.Failure -> throw IllegalStateException("Can't get resources")
        }
    }

    /**
     * Update local contents.
     * Will automatically retry for any error except [ErrorWithCodeException] and [EmbeddedContentError]
     */
    internal suspend fun refreshWithRetry() {
        Logger2.verbose("Start embedded content refresh")

        // Counts only retryable failures: with one success, one ErrorWithCodeException failure and
        // one other failure, the count is 1; if every failure has one of the two excluded types,
        // the count is 0 and the pass succeeds.
        val failedCount = configuration.items.fold(0) { failedCount, content ->
            val result = repository.createExistenceFetcher(content)

            val isSpecialError = result is Result2.Failure
                    && (result.error is ErrorWithCodeException || result.error is EmbeddedContentError)
            if (result is Result2.Failure && !isSpecialError) failedCount + 1
            else failedCount
        }

        when (val result = if (failedCount > 0) Result2.Failure(UpdateEmbeddedContentFailure.NeedRetry(failedCount))
        else Result2.Success(true)) {
            is Result2.Success -> {
                // ObservableProperty calls afterChange on every assignment, so observers hear each
                // success even when the value was already true.
                contentObservable = result.value
                pendingRefresh = false
            }
            is Result2.Failure -> {
                pendingRefresh = true
                val error = result.error
                if (error is UpdateEmbeddedContentFailure.NeedRetry) Logger2.verbose(
                    "Fail to refresh ${error.failedCount} content(s), will retry in ${configuration.ratio}s"
                )

                // The wait is cancellable, so onPause stops the loop here; the next pass checks
                // every item again.
                delay(NumberUtils.secondsToMillis(configuration.ratio))
                refreshWithRetry()
            }
        }
    }

    /**
     * Job to auto download content
     */
    fun startRefresh() {
        refreshJob?.cancel()
        pendingRefresh = true
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            delay(2000)
            refreshWithRetry()
            Logger2.verbose("All embedded content successfully updated")
        }
    }

    /**
     *  Only download when app is in foreground
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Leaves pendingRefresh untouched, so an unfinished refresh stays marked and is relaunched
        // on the next resume.
        refreshJob?.cancel()
    }

    /**
     *  Resume content download
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (pendingRefresh) startRefresh()
    }

    /* Dispatches every successful refresh to the observers */
    private var contentObservable by RefreshObservableProperty()

    private inner class RefreshObservableProperty : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            Logger2.info("Embedded content refreshed, will dispatch change to observers")
            // Iterates over a copy, so a callback can add or remove observers during dispatch
            // without disturbing the loop.
            observers.toMutableList().forEach { it.invoke(newValue) }
        }
    }
}
