/*
 * play stores the track and then tells every listener Playing. startObservingPlayerState replays
 * Playing only once a track is stored, and nothing in this class clears it.
 */
package unnamed

import android.app.Activity
import javax.inject.Inject

/**
 * The app's [AudioplayerConfiguration]: keeps the editorial screens' listeners of the audio
 * player's status.
 */
class AudioplayerConfigurationImpl @Inject constructor() : AudioplayerConfiguration {

    private val listeners = mutableListOf<(AudioPlayerStatus) -> Unit>()

    /** The track last given to [play]. */
    private var audioTrack: Map<String, Any?>? = null

    override fun addListener(listener: (AudioPlayerStatus) -> Unit) {
        listeners.add(listener)
    }

    override fun removeListener(listener: (AudioPlayerStatus) -> Unit) {
        listeners.remove(listener)
    }

    override fun isAudioTrackSet(): Boolean = audioTrack != null

    override fun play(data: Map<String, Any?>, activity: Activity?) {
        audioTrack = data
        // Iterating over a copy lets a listener add or remove listeners while it is being called,
        // without a ConcurrentModificationException.
        listeners.toList().forEach { it(AudioPlayerStatus.Playing) }
    }

    override fun startObservingPlayerState(activity: Activity?) {
        // With no track stored yet, no listener is called.
        if (audioTrack != null) listeners.toList().forEach { it(AudioPlayerStatus.Playing) }
    }
}
