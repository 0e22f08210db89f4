/*
 * Declares a playback source that reports duration and position and seeks within a timeout.
 */
package unnamed

interface PlaybackPositionProvider {
    suspend fun seekTo(positionMs: Position, timeoutMs: Long): Any?
    fun getDurationMillis(): Long
    fun getPosition(): Position
}
