/*
 * A closed set of three cases, so a when over it needs no else branch.
 */
package unnamed

/**
 * What the consent dialog shows: the page to load (or the loader while it comes), an error (or a
 * close when the dialog cannot be shown), or nothing to show, which closes the dialog.
 */
sealed class CmpUiEvent {
    class Loading(val content: HtmlContent.Content?) : CmpUiEvent()

    class Error(val error: BaseError?, val shouldClose: Boolean) : CmpUiEvent()

    object NoContent : CmpUiEvent()
}
