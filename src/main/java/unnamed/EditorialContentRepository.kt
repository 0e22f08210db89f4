/*
 * Loads editorial content as observable resource state. Each request creates a state flow starting
 * at Loading and launches an EditorialLoadJob on this repository's own scope to fill it.
 * getContent narrows that state to the loaded article. saveEditorialContents asks the network
 * fetcher for each item in turn.
 */
package unnamed

import fr.torralio.editorial.EditorialContentInterface
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

class EditorialContentRepository @Inject constructor(
    val moduleConfiguration: WebViewSettings,
    val networkDataSource: EditorialContentFetcher,
    val cachedDataSource: CachedArticleFetcher,
    val errorBuilder: Consentable
) : EditorialRepository {
    private val scope: CoroutineScope = CoroutineScope(Job())

    override fun loadEditorialContent(editorialContent: EditorialContentInterface): ResourceState {
        // The flow is returned before the launched job runs, so collectors first see Loading with
        // no data.
        val resourceState: ResourceState = MutableStateFlow(Resource.Loading(null))
        scope.launch { EditorialLoadJob(this@EditorialContentRepository, editorialContent, resourceState).load(this) }
        return resourceState
    }

    override fun saveEditorialContents(editorialContents: ArrayList<EditorialContentInterface>) {
        for (editorialContent in editorialContents) {
            networkDataSource.fetchEditorialContent(editorialContent)
        }
    }

    /** The content once loaded (from the cache or the network); the flow ends without one when loading fails. */
    override fun getContent(editorialContent: EditorialContentInterface): Flow<ArticleContent> =
        loadEditorialContent(editorialContent).transformWhile { state ->
            if (state is Resource.Success) state.value?.let { emit(it) }
            // Keeps collecting while the state is loading or uninitialized. Any other state,
            // success or failure, ends the flow right after the optional emission.
            state is Resource.Loading || state is Resource.Uninitialized
        }
}
