/*
 * Pushes the given audio player status into the bottom bar. It keeps the text-to-speech state from
 * the current content state and adds the favorite flag and alternate editions.
 */
package fr.torralio.editorial.features.article

import unnamed.AudioPlayerStatus as PageRequest

class ArticleContentRefresher(
    private val viewModel: ArticleViewModel,
    private val pageRequest: PageRequest
) {
    fun run() {
        // Null when the current state is not a ContentState, so the bottom bar then gets no
        // text-to-speech state.
        val currentTtsState =
            (viewModel.stateLiveData.value as? ArticleViewState.ContentState)?.textToSpeechState


        viewModel.updateBottomBar(
            audioPlayerStatus = pageRequest,
            textToSpeechState = currentTtsState,
            isFavorite = viewModel.isFavorite(),
            alternateEditions = viewModel.editorialContent?.alternateEditions,
            null
        )
    }
}
