/*
 * Holds the suspended state of EmbeddedContentManager.load. On resumption it stores the result and
 * sets the label's sign bit, then calls load again with this continuation so that load resumes
 * where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import fr.torralio.embeddedcontent.EmbeddedContentManager
import kotlin.coroutines.jvm.internal.ContinuationImpl

/* continuation of the suspending load in EmbeddedContentManager */
class LoadContinuation(
    val loadManager: EmbeddedContentManager,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var manager: EmbeddedContentManager? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.loadManager.load(this)
    }
}
