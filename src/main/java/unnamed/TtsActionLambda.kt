/*
 * Binds a text-to-speech bottom-bar action to its handler so the pair can be passed as a
 * no-argument callback; each call forwards the same action.
 */
package unnamed

import fr.torralio.editorial.features.article.BottomBarActionHandler
import fr.torralio.editorial.features.article.bottombar.TTSEditorialBottomBarAction

/**
 * Handles text-to-speech actions for editorial bottom bar
 */
internal class TtsActionLambda(val listener: BottomBarActionHandler, val action: TTSEditorialBottomBarAction) : () -> Unit {

    /**
     * Invokes the provided action on the listener
     */
    override fun invoke() {
        listener(action)
    }
}
