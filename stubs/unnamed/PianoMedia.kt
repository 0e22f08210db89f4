// Stand-in for the Piano AV Insights media helper (io.piano.analytics.avinsights.Media, not served).
package unnamed

import android.util.SparseIntArray

/** One media played by the user: each player action becomes an "av.*" event sent through the client. */
class PianoMedia(private val client: PianoConsentState) {
    var usesCustomIntervals = false
    /**
     * Unlike Piano's Media, which uses these intervals to schedule heartbeat events while media
     * plays, this stub never reads them: each player call sends exactly one event and no heartbeat
     * follows.
     */
    val playbackIntervals = SparseIntArray()
    val seekIntervals = SparseIntArray()
    private var playbackRate = 1.0

    fun setPlaybackRate(rate: Double) {
        playbackRate = rate
    }

    fun play(position: Int, params: Map<String, Any?>?) = send(buildEvent("av.play", withPosition(position, params), true))

    fun start(position: Int, params: Map<String, Any?>?) = send(buildEvent("av.start", withPosition(position, params), true))

    fun pause(position: Int, params: Map<String, Any?>?) = send(buildEvent("av.pause", withPosition(position, params), true))

    fun resume(position: Int, params: Map<String, Any?>?) = send(buildEvent("av.resume", withPosition(position, params), true))

    fun stop(position: Int, params: Map<String, Any?>?) = send(buildEvent("av.stop", withPosition(position, params), true))

    /** [direction] is "forward" or "backward". */
    fun seek(direction: String, oldPosition: Int, newPosition: Int, params: Map<String, Any?>?) {
        val data = withPosition(newPosition, params) + ("av_previous_position" to oldPosition)
        send(buildEvent("av.$direction", data, true))
    }

    fun buildEvent(name: String, params: Map<String, Any?>?, withOptions: Boolean): PianoEventData {
        val data = HashMap<String, Any?>(params ?: emptyMap())
        if (withOptions) data["av_playback_rate"] = playbackRate
        return PianoEventData(name, data)
    }

    fun send(event: PianoEventData) = client.sendEvents(listOf(event))

    private fun withPosition(position: Int, params: Map<String, Any?>?): Map<String, Any?> =
        (params ?: emptyMap()) + ("av_position" to position)
}
