package unnamed

/**
 * Translates subscriber counts into shared-flow control commands.
 *
 * With subscribers, [SharingCommand.START] is emitted. Without subscribers, it waits for the start
 * delay; if the stop delay is positive, it then emits [SharingCommand.STOP] and waits for the stop
 * delay. Finally it emits [SharingCommand.STOP_AND_RESET_REPLAY_CACHE].
 */
class SharingLambda constructor(
    @JvmField val config: SharingConfig,
) : suspend (FlowCollector<SharingCommand>, Int) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<SharingCommand>, subscribers: Int) {
        // Any positive count only emits START. No delay applies.
        if (subscribers > 0) {
            flowCollector.emit(SharingCommand.START)
        } else {
            // Wait a little before stopping
            Delay.delay(config.startDelay)
            // If stopDelay is zero or negative, STOP and the second wait are skipped. Example:
            // startDelay 5000 and stopDelay 0 emit only STOP_AND_RESET_REPLAY_CACHE, after 5000.
            if (config.stopDelay > 0) {
                // Stop collecting upstream only when stopDelay > 0
                flowCollector.emit(SharingCommand.STOP)
                // Wait for the stopDelay after the upstream collection is stopped
                Delay.delay(config.stopDelay)
            }
            // Reset the replay cache
            flowCollector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
