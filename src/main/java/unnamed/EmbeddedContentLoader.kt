/*
 * Reads a JSON document from the embedded content manager, parses it with Moshi into T and
 * publishes it through a state flow. Call bindService before start, because reload requires the
 * stored name and class. start registers a listener so that each manager notification triggers
 * another reload, then loads once. A failure is logged and leaves the last published value in
 * place.
 */
package unnamed

import com.squareup.moshi.Moshi
import fr.torralio.embeddedcontent.EmbeddedContentManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.AppError.Companion as ErrorFactory
import unnamed.Logger2.BroadcastTree as AppLogger
import unnamed.TrackedError.ErrorFactory as TrackedErrorFactory

class EmbeddedContentLoader<T>(
    private val embeddedContentManager: EmbeddedContentManager,
    private val moshi: Moshi,
    private val errorBuilder: ErrorBuilder
) : ResultSource<T> {

    /**
     * The flow starts at null, so get and controller yield a null cast to T until the first
     * successful reload.
     */
    private val contentState = MutableStateFlow<T?>(null)

    private var contentName: String? = null
    private var contentClass: Class<T>? = null

    /**
     * Kept in a field so the same instance can be removed and added again; its Boolean argument is
     * ignored.
     */
    private val reloadListener: (Boolean) -> Unit = {
        reload()
    }

    private fun reload() {
        try {
            val name = requireNotNull(contentName)
            val clazz = requireNotNull(contentClass)
            val inputStream = embeddedContentManager.openEmbeddedContent(name)

            val builder = StringBuilder()
            val bufferedReader = inputStream.bufferedReader()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                builder.append(line)
            }
            val serialisedData = builder.toString()
            // nullSafe turns a literal JSON null into null, which reaches the else branch instead
            // of throwing.
            val content = moshi.adapter<T>(clazz).nullSafe().fromJson(serialisedData)

            if (content != null) {
                contentState.value = content

                AppLogger.info("Reload $contentName embedded content success")
            } else {
                AppLogger.error(TrackedErrorFactory.createUnknownError(errorBuilder, null).toString())
            }

        } catch (exception: Exception) {
            // Missing bindService values, stream errors and parse errors all end here and are only
            // logged.
            val appError = ErrorFactory.create(errorBuilder, exception)
            AppLogger.error(exception, TrackedErrorFactory.createUnknownError(errorBuilder, appError).toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override val controller: StateFlow<T>
        get() = contentState as StateFlow<T>

    @Suppress("UNCHECKED_CAST")
    override fun get(): T = contentState.value as T

    override fun bindService(contentClass: Class<T>, embeddedContentName: String) {
        contentName = embeddedContentName
        this.contentClass = contentClass
    }

    private val started = AtomicBoolean(false)

    override fun start() {
        if (started.get()) {
            // Must be called only one time on app creation
            return
        }
        started.set(true)
        with(embeddedContentManager) {
            // Removing before adding keeps this listener from being registered twice on the
            // manager.
            observers.remove(reloadListener)
            observers.add(reloadListener)
        }
        reload()
    }

}
