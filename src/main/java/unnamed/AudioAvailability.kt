/*
 * Enumerates two audio availability states, carrying no data or behavior.
 */
package unnamed

enum class AudioAvailability {
    AUDIO_UNAVAILABLE,
    AUDIO_NOT_YET_AVAILABLE,
}
