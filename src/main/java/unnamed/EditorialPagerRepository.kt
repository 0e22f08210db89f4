/*
 * Keeps one pager's page list in memory by merging the pages parsed from the matching
 * configuration tab with the user's saved pages, which are stored as a JSON array under pagesKey.
 * reloadFromStorage rebuilds the saved, regular and pinned lists and then notifies the unit
 * listeners; it runs after construction, after each configuration change and after resetPager, but
 * does nothing until a configuration has set pagerState. pagerItems recomputes the customizable
 * list on every read.
 */
package unnamed

import android.os.Looper
import fr.torralio.editorial.PagerElement
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerTabBarItem
import unnamed.CustomizablePage as PagerItem
import unnamed.PagerCallback as EditorialPagerCallback

/**
 * EditorialPager repository.
 *
 * @see PagerStore
 */
class EditorialPagerRepository(
    dispatcher: AppDispatchers,
    private val storage: DefaultStorageService,
    private val moduleConfiguration: LmdEditorialModuleConfiguration,
    private val pagerConfiguration: PagerConfiguration,
    private val pagerId: String,
) : PagerStore {
    /**
     * A SupervisorJob keeps one failed launch from cancelling the others started on this context.
     */
    private val coroutineContext = dispatcher.main + SupervisorJob()

    private val pagerIdPrefix
        get() = "${storage.storagePrefix()}${moduleConfiguration.moduleKey()}.editorial.PagerCustomization.$pagerId"

    val lastUpdateKey
        get() = "$pagerIdPrefix.lastUpdate"

    val pagesKey
        get() = "$pagerIdPrefix.pages"

    /**
     * Null until the first configuration callback; while null, collectStateElements returns null
     * and reloadFromStorage stops at once.
     */
    private var pagerState: EditorialPagerState? = null

    /**
     * Saved pages from the last reload; null when nothing is stored or the stored JSON failed to
     * parse.
     */
    private var customizedPages: ArrayList<PagerElement>? = null

    private var regularElements: List<PagerElement> = emptyList()

    private var pinnedElements: List<PagerElement> = emptyList()

    /**
     * Called with Unit at the end of each reload, in the order they were added.
     */
    private val unitObservers = arrayListOf<(Unit) -> Unit>()

    private val pagerObservers = arrayListOf<EditorialPagerCallback>()

    /**
     * Reloads once at construction and again after every configuration change. Both run as separate
     * launches on the main context, so they never overlap.
     */
    init {
        CoroutineScope(coroutineContext).launch {
            reloadFromStorage()
        }
        moduleConfiguration.addConfigurationObserver { _, configuration ->
            CoroutineScope(coroutineContext).launch {
                // The pager's pages are those of the configuration's tab with this pager's id.
                val tab = configuration?.application?.tabsConfiguration?.tabs?.firstOrNull { it?.id == pagerId }
                pagerState = EditorialPagerState(pagerConfiguration.parseElements(tab as? PagerTabBarItem))
                reloadFromStorage()
            }
        }
    }

    override val pagerElements: List<PagerElement>? get() = customizedPages

    override val pagerElementsCopy: List<PagerElement> get() = regularElements

    override val elements: ArrayList<PagerElement> get() {
        val elements = ArrayList<PagerElement>()
        elements.addAll(regularElements)
        elements.addAll(pinnedElements)
        return elements
    }

    override val pagerItems: List<PagerItem> get() {
        val currentPageElements = collectStateElements()
            ?.filter(PagerElement::isCustomizable)
            .orEmpty()
        val currentPageIds = currentPageElements.map(PagerElement::id).toSet()
        // Without saved pages, every customizable configuration page is returned in order and none
        // is marked new.
        val savedPages = customizedPages ?: return currentPageElements.map { element ->
            PagerItem(element = element, isNew = false)
        }
        // A saved page stays when it is selected or still in the configuration; an unselected page
        // the configuration dropped is left out.
        val validShownPages = savedPages.filter { customizedPage ->
            customizedPage.isSelected || customizedPage.id in currentPageIds
        }
        val validShownPageIds = validShownPages
            .map(PagerElement::id)
            .toSet()
        // Pages in the configuration but not among the kept saved ones are unselected and marked
        // new.
        val addedPageIds = currentPageIds - validShownPageIds

        val addedPages = addedPageIds.mapNotNull { addedPageId ->
            currentPageElements
                .firstOrNull { element -> element.id == addedPageId }
                ?.apply { setSelected(false) }
                ?.let { element -> PagerItem(element = element, isNew = true) }
        }
        val shownPages = validShownPages.map { element ->
            PagerItem(element = element, isNew = false)
        }.toMutableList()
        // Added pages go to their position in the current pager, or at the end when that position is out of range
        addedPages.forEach { addedPage ->
            val index = currentPageElements
                .indexOfFirst { element -> element.id == addedPage.element.id }
                .takeIf { index -> index >= 0 }
                ?: return@forEach
            // Example: kept [A], configuration [C, A]: C has index 0, inside indices, so it goes
            // first, giving [C, A]; with configuration [A, C], index 1 equals the size and C is
            // appended.
            if (index in shownPages.indices) {
                shownPages.add(index, addedPage)
            } else {
                shownPages.add(addedPage)
            }
        }

        return shownPages
    }

    override fun hasPagerErrors(): Boolean = false

    /**
     * Ready only when pagesKey exists and reads back as a non-null String.
     */
    override fun isPagerReady(): Boolean {
        if (!storage.contains(pagesKey)) {
            return false
        }
        return storage.get(pagesKey, null, String::class) != null
    }

    override fun isPagerLoading(): Boolean {
        val hideBadgeKey = "$pagerIdPrefix.shouldHideBadge"
        val isServerFixed = storage.get(hideBadgeKey, false, Boolean::class)

        return isServerFixed ?: false
    }

    override fun resetPager() {
        // The main-thread requirement is reported, not enforced
        Looper.getMainLooper().isCurrentThread
        ErrorReporter.check { "This method must be called on the main thread." }
        // With both keys gone, lastUpdate returns null and, once pagerState is set, the reload
        // leaves customizedPages null so pagerItems falls back to configuration order.
        storage.remove(pagesKey)
        storage.remove(lastUpdateKey)
        reloadFromStorage()
    }

    /**
     * A missing or negative value gives null; otherwise the stored milliseconds become a Date.
     */
    override val lastUpdate: Date? get() = storage
        .get(lastUpdateKey, -1L, Long::class)
        ?.takeIf { update -> update >= 0 }
        ?.let(::Date)

    /**
     * A listener added twice fires twice per reload; removal drops only its first occurrence.
     */
    override fun setPagerListener(observer: (Unit) -> Unit) {
        unitObservers.add(observer)
    }

    override fun removePagerListener(observer: (Unit) -> Unit) {
        unitObservers.remove(observer)
    }

    override fun addPagerCallback(observer: EditorialPagerCallback) {
        pagerObservers.add(observer)
    }

    override fun removePagerCallback(observer: EditorialPagerCallback) {
        pagerObservers.remove(observer)
    }

    /**
     * Null until pagerState is set; otherwise a new ArrayList holding copy() of each state page.
     */
    fun collectStateElements(): ArrayList<PagerElement>? = pagerState?.pages
        ?.map(PagerElement::copy)
        ?.let(::ArrayList)

    fun reloadFromStorage() {
        // Without configuration state nothing is reloaded and listeners are not notified.
        val currentPageElements = collectStateElements() ?: return
        val rawPages = storage.get<String>(pagesKey, null, String::class)
        customizedPages = rawPages?.let {
            try {
                val pagesArray = JSONArray(rawPages)
                val savedPages = ArrayList<PagerElement>()
                // Runs up to length() inclusive; isNull() is true past the end
                for (index in 0..pagesArray.length()) {
                    if (pagesArray.isNull(index)) {
                        continue
                    }
                    // Entries the parser rejects are skipped.
                    val editorialElement = pagerConfiguration.parsePagerElement(pagesArray.getJSONObject(index)) ?: continue
                    // A saved page still in the configuration becomes a copy of the current page
                    // that keeps only the saved selection; other saved pages keep their stored
                    // form.
                    val updatedElement = pagerState?.pages
                        ?.firstOrNull { element -> element.id == editorialElement.id }
                        ?.copy()
                    if (updatedElement == null) {
                        savedPages.add(editorialElement)
                    } else {
                        updatedElement.setSelected(editorialElement.isSelected)
                        savedPages.add(updatedElement)
                    }
                }
                savedPages
            } catch (e: Exception) {
                // One failing entry discards the whole saved list, leaving customizedPages null.
                Logger.error(e, "Can't make customized pages from $rawPages")
                null
            }
        }
        // Regular and pinned pages come from the configuration alone, never from the saved list.
        regularElements = ArrayList(
            currentPageElements.filter { editorialElement ->
                !editorialElement.isCustomizable
            },
        )
        val state = collectStateElements() ?: emptyList()
        hasPagerErrors()
        val customizableElements = state.filter(PagerElement::isCustomizable)
        pinnedElements = customizableElements.filter(PagerElement::isSelected)
        // Listeners run over a snapshot, so one may add or remove listeners while being notified.
        unitObservers.toList().forEach { listener -> listener(Unit) }
    }
}
