package unnamed

import javax.inject.Inject

/**
 * The app's [AudioplayerConfiguration]: keeps the editorial screens' listeners of the audio
 * player's status.
 */
class AudioplayerConfigurationImpl @Inject constructor() : AudioplayerConfiguration {

    private val listeners = mutableListOf<(AudioPlayerStatus) -> Unit>()

    override fun addListener(listener: (AudioPlayerStatus) -> Unit) {
        listeners.add(listener)
    }

    override fun removeListener(listener: (AudioPlayerStatus) -> Unit) {
        listeners.remove(listener)
    }
}
