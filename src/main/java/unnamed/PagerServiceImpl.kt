/*
 * Keeps one repository per pager id in a HashMap for the object's lifetime. getPagerElement
 * creates and stores it on first request, while hasPagerElement and getPagerElements only read the
 * map and never create one.
 */
package unnamed

import fr.torralio.editorial.PagerElement
import javax.inject.Inject

/**
 * The editorial tab pagers of the app, one [EditorialPagerRepository] per pager id, created when a
 * pager screen first asks for it and kept for the app's lifetime.
 */
class PagerServiceImpl @Inject constructor(
    private val storage: DefaultStorageService,
    private val dispatcher: AppDispatchers,
    private val moduleConfiguration: LmdEditorialModuleConfiguration,
    private val pagerConfiguration: PagerConfiguration,
) : PagerElementRepository {

    private val pagers = HashMap<String, EditorialPagerRepository>()

    override fun hasPagerElement(id: String): Boolean = pagers.containsKey(id)

    override fun getPagerElement(id: String): PagerStore =
        pagers.getOrPut(id) { EditorialPagerRepository(dispatcher, storage, moduleConfiguration, pagerConfiguration, id) }

    /**
     * An id not yet requested through getPagerElement yields an empty list rather than a new
     * repository.
     */
    override fun getPagerElements(id: String): List<PagerElement> = pagers[id]?.pagerElements.orEmpty()
}
