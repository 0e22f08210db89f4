/*
 * Models what the article screen can show: a loading placeholder, an error carrying a BaseError,
 * or rendered content with its HTML, base URL, template variables, sharing data and text-to-speech
 * state.
 */
package fr.torralio.editorial.features.article

import fr.torralio.editorial.features.article.services.api.model.EditorialContentSharing
import unnamed.BaseError
import unnamed.ArticleContent

sealed class ArticleViewState {
    data object LoadingState : ArticleViewState() {
        override fun toString() = "Loading"
    }

    /**
     * A plain class, so two ErrorState instances are equal only when they are the same object.
     */
    class ErrorState(val error: BaseError) :
        ArticleViewState()
    data class ContentState(
        val editorialContentResult: ArticleContent,
        val html: String,
        val baseUrl: String,
        val templateVars: Map<String, Any>?,
        val share: EditorialContentSharing?,
        val textToSpeechState: TextToSpeechState?,
    ) :
        ArticleViewState() {
        /**
         * Prints as Content(...) rather than the generated ContentState(...). Every field is still
         * listed, including the full HTML.
         */
        override fun toString() = "Content(" +
                "editorialContentResult=$editorialContentResult," +
                " html=$html," +
                " baseUrl=$baseUrl," +
                " templateVars=$templateVars," +
                " share=$share," +
                " textToSpeechState=$textToSpeechState" +
                ")"
    }
}
