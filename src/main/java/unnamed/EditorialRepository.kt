/*
 * There are two ways to read one content. loadEditorialContent hands back a state flow that wraps
 * the result in Resource, while getContent gives a flow of ArticleContent alone. BaseError is
 * imported as DialogData, so the error side of ResourceState reads as dialog data.
 */
package unnamed

import fr.torralio.editorial.EditorialContentInterface
import kotlinx.coroutines.flow.Flow
import unnamed.BaseError as DialogData

/**
 * Loads the editorial content (articles, rubric pages) of an [EditorialContentInterface]: from the
 * cache and the network, as a state or as the flow of contents the article screen shows, and
 * prefetches a list of contents. Implemented by [EditorialContentRepository].
 */
interface EditorialRepository {
    /**
     * Because the result is a StateFlow, a collector gets the current Resource at once and then
     * each change.
     */
    fun loadEditorialContent(editorialContent: EditorialContentInterface): ResourceState

    fun saveEditorialContents(editorialContents: ArrayList<EditorialContentInterface>)

    /**
     * Unlike loadEditorialContent, errors are not wrapped in Resource, so the flow carries only
     * ArticleContent values.
     */
    fun getContent(editorialContent: EditorialContentInterface): Flow<ArticleContent>
}

/** The state of a content being loaded: loading, then the content or the error that stopped it. */
typealias ResourceState = kotlinx.coroutines.flow.MutableStateFlow<Resource<DialogData, ArticleContent>>
