package unnamed

import fr.torralio.editorial.EditorialContentInterface
import javax.inject.Inject

class EditorialContentRepository @Inject constructor(
    private val moduleConfiguration: WebViewSettings,
    private val networkDataSource: EditorialContentFetcher,
    private val cachedDataSource: CachedArticleFetcher,
    private val errorBuilder: Consentable
) : EditorialRepository {
    private val scope: ModuleScope = createScope(create())

    override fun loadEditorialContent(editorialContent: EditorialContentInterface): ResourceState {
        // The state starts as Loading with no data and is returned at once; the launched job
        // updates it later.
        val resourceState: ResourceState = createState(Resource.Loading(null))
        scope.launch(block = EditorialLoadJob(this, editorialContent, resourceState, null))
        return resourceState
    }

    /**
     * Each content is fetched on its own, in list order; an empty list fetches nothing.
     */
    override fun saveEditorialContents(editorialContents: ArrayList<EditorialContentInterface>) {
        for (editorialContent in editorialContents) {
            networkDataSource.fetchEditorialContent(editorialContent)
        }
    }
}
