/*
 * Names the two reasons; the alias below is the same type under another name, with no conversion
 * needed.
 */
package unnamed

/**
 * Why an article cannot be read aloud: it has no audio, or its audio is not ready yet.
 */
enum class TextToSpeechDisabledReason {
    AUDIO_UNAVAILABLE, AUDIO_NOT_YET_AVAILABLE
}

/** The article view model names the reason under this name. */
typealias AudioUnavailableReason = TextToSpeechDisabledReason
