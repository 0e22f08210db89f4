/*
 * Suspendable job that seeks the view model's playback position provider to the given text
 * position and offset.
 */
package unnamed

class FlushCoroutine(
    private val gestureViewModel: GestureViewModel,
    private val position: ArticleBodyParser.TextPosition,
    private val seekPosition: Long
) {
    suspend operator fun invoke() {
        gestureViewModel.playbackPositionProvider.seekTo(position, seekPosition)
    }
}
