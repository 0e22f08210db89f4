/*
 * Flow that emits its one fixed value to each collector.
 */
package unnamed

class SingleValueFlow(val value: FlowValue) : ValueFlow {
    override suspend fun collect(collector: ValueFlowCollector) {
        collector.emit(value)
    }
}
