/*
 * Playing is the only status, and as a data object it is one shared instance.
 */
package unnamed

/**
 * The state of the app's audio player as the article screens see it; while it plays, the
 * article's read-aloud button shows it.
 */
sealed class AudioPlayerStatus {
    data object Playing : AudioPlayerStatus()
}
