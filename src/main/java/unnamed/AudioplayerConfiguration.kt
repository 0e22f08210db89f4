package unnamed

/**
 * The app's audio player as the editorial screens see it: listeners told when the player's status
 * changes, so that the article pages show it.
 */
interface AudioplayerConfiguration {
    fun addListener(listener: (AudioPlayerStatus) -> Unit)

    fun removeListener(listener: (AudioPlayerStatus) -> Unit)
}

/** The article screen reaches the audio player under this name. */
typealias LmdEditorialAudioplayerConfiguration = AudioplayerConfiguration
