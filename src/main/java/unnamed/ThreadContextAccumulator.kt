package unnamed

import kotlin.coroutines.CoroutineContext

/** Updates each thread context element and stores its previous value in the state. */
class ThreadContextAccumulator : Function2<State, CoroutineContext.Element, State> {

    override fun invoke(phase: State, stateElement: CoroutineContext.Element) = phase.apply {
        if (stateElement is ThreadLocalContextElement<*>) {
            // updateThreadContext returns the previous value, which must be kept for later
            // restoration.
            val oldValue = stateElement.updateThreadContext(context)
            values[total] = oldValue
            // values and slots share one index, so the old value and its element stay paired.
            total++
            slots[total - 1] = stateElement as ThreadLocalContextElement<Any?>
        }
    }

}
