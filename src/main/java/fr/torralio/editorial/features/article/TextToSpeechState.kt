/*
 * Text-to-speech status: subscription or login required, enabled, or unavailable with a reason.
 * The last two each carry a nullable audio track map.
 */
package fr.torralio.editorial.features.article

import unnamed.TextToSpeechDisabledReason

sealed class TextToSpeechState {
    data object SubscriptionRequired : TextToSpeechState()
    data object LoginRequired : TextToSpeechState()
    data class TextToSpeechEnabled(val audioTrackMap: Map<String, Any?>?) :
        TextToSpeechState()

    data class Unavailable(
        val textToSpeechDisabledReason: TextToSpeechDisabledReason,
        val audioTrackMap: Map<String, Any?>?
    ) : TextToSpeechState()
}
