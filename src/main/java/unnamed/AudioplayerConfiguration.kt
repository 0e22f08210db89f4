/*
 * Screens register a listener, call play or startObservingPlayerState, and then hear the status
 * through that listener. The typealias lets the article screen use this same interface under its
 * own name.
 */
package unnamed

import android.app.Activity

/**
 * The app's audio player as the editorial screens see it: listeners told when the player's status
 * changes, so that the article pages show it.
 */
interface AudioplayerConfiguration {
    fun addListener(listener: (AudioPlayerStatus) -> Unit)

    /**
     * Callers keep the lambda they added, since removal looks for that same function value.
     */
    fun removeListener(listener: (AudioPlayerStatus) -> Unit)

    /** Whether the player holds a track (an article read aloud). */
    fun isAudioTrackSet(): Boolean

    /** Plays [data], an article's audio track, from [activity]. */
    fun play(data: Map<String, Any?>, activity: Activity?)

    /** Tells the listeners the player's current status again, for the screen [activity] shows. */
    fun startObservingPlayerState(activity: Activity?)
}

/** The article screen reaches the audio player under this name. */
typealias LmdEditorialAudioplayerConfiguration = AudioplayerConfiguration
