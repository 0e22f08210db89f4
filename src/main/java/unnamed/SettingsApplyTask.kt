package unnamed

import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Merges the received [peerSettings] into the current settings, acknowledges the result and
 * adjusts the available window of the open streams.
 */
internal class SettingsApplyTask(
    name: String,
    private val handler: FileStore.Handler,
    private val peerSettings: Settings
) :

    NamedTask(name, true) {
    override fun execute(): Long {
        val fileStore: FileStore = handler.fileStore
        val mergedSettings = Ref.ObjectRef<Settings>()
        var streamsToUpdate: Array<FlowControlStream>
        val delta: Long
        // The writer lock is taken before the store lock, so the acknowledgment is written before
        // any other frame can use the new settings.
        synchronized(fileStore.writer) {
            synchronized(fileStore) {
                val oldSettings = fileStore.settings
                val newSettings = Settings()
                newSettings.merge(oldSettings)
                newSettings.merge(peerSettings)
                mergedSettings.element = newSettings

                // delta is the change in the size setting, for example 65535 to 131072 gives
                // 65537; zero or no open streams means no window adjustment.
                delta = newSettings.size().toLong() - oldSettings.size()
                streamsToUpdate = if (delta == 0L || fileStore.streams.isEmpty()) {
                    emptyArray()
                } else {
                    fileStore.streams.values.toTypedArray()
                }

                // The listener task is scheduled while the lock is still held.
                fileStore.settings = mergedSettings.element
                val settingsTaskName: String = fileStore.name + " onSettings"
                fileStore.taskRunner.schedule(SettingsListenerTask(settingsTaskName, fileStore, mergedSettings), 0)
            }

            // Synchronously write the settings acknowledgment.
            try {
                // A write failure is reported to the store rather than thrown, so the window
                // adjustment below still runs.
                fileStore.writer.write(mergedSettings.element)
            } catch (e: IOException) {
                fileStore.reportError(e)
            }
        }

        // Adjust each stream's available window by the change of the merged settings.
        for (follower in streamsToUpdate) {
            // Each stream is updated under its own lock outside the store lock; a growing window
            // wakes threads waiting for space.
            synchronized(follower) {
                follower.windowAvailable += delta
                if (delta > 0) {
                    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    (follower as java.lang.Object).notifyAll()
                }
            }
        }
        // Returning -1 means the task is not rescheduled.
        return -1L
    }
}
