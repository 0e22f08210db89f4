package fr.torralio.editorial.features.article

import unnamed.TextToSpeechDisabledReason

sealed class TextToSpeechState {
    data object OnPresentSubscriptionIncitement : TextToSpeechState()
    data object OnPresentAuthenticationIncitement : TextToSpeechState()
    /**
     * The track map may be null. A null map and an empty map are not equal.
     */
    data class Enabled(val audioTrackMap: Map<String, Any?>?) :
        TextToSpeechState()

    /**
     * The track map stays present even when speech is disabled.
     */
    data class Disabled(
        val textToSpeechDisabledReason: TextToSpeechDisabledReason,
        val audioTrackMap: Map<String, Any?>?
    ) : TextToSpeechState()
}
