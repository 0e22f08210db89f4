/*
 * Re-renders the bottom bar from the current content state with no audio player status. It keeps
 * the existing text-to-speech state, favorite flag and alternate editions.
 */
package fr.torralio.editorial.features.article

class ArticleStateRefresher(
    private val viewModel: ArticleViewModel
) {
    fun run() {
        val state = viewModel.stateLiveData.value

        // Update UI
        state?.let {
            // Loading, error or unset states leave the bottom bar untouched, whereas
            // ArticleContentRefresher updates it in every case.
            if (it is ArticleViewState.ContentState) {
                val currentTtsState = it.textToSpeechState

                viewModel.updateBottomBar(
                    audioPlayerStatus = null,
                    textToSpeechState = currentTtsState,
                    isFavorite = viewModel.isFavorite(),
                    alternateEditions = viewModel.editorialContent?.alternateEditions,
                    null
                )
            }
        }
    }
}
