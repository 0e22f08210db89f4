/*
 * Folded over a collector's coroutine context to check that an emission comes from the coroutine
 * that owns node. For the Job element, it climbs through scoped jobs until it reaches node's job,
 * and raises an error if it never does. For any other element, it adds one on a match. On a
 * mismatch it returns Integer.MIN_VALUE, which later additions of one keep negative.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

internal class FlowInvariantCounter(@JvmField val node: ChannelNode) : Function2<Int, CoroutineContext.Element, Int> {
    override fun invoke(acc: Int, element: CoroutineContext.Element): Int = if (element.key === Job) {
        val expectedChild = node.context[Job]
        // Walks up through scoped jobs until the expected job or a non-scoped job is reached
        var actualChild: Job? = element as Job
        while (actualChild != null && actualChild !== expectedChild && actualChild is ScopedJob) {
            val parentHandle = JobBase.parentHandleUpdater.get(actualChild) as ParentHandle?
            actualChild = parentHandle?.parent
        }
        if (actualChild !== expectedChild) error(
            "Flow invariant is violated:\n" +
                    "\t\tEmission from another coroutine is detected.\n" +
                    "\t\tChild of $actualChild, expected child of $expectedChild.\n" +
                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
        )
        // Reaching this line means the walk ended at the expected job. The Job is counted only
        // when node's context has one; when both are null, nothing is added.
        if (expectedChild != null) acc + 1 else acc
    } else {
        if (element !== node.context[element.key]) Integer.MIN_VALUE
        else acc + 1
    }
}
