/*
 * Backs a rubric selection screen: `refreshItems` rebuilds one flat list of header, selected
 * rubrics in stored order, a divider and the remaining rubrics sorted by index, or a filtered list
 * while a search query is set. Listeners registered in `init` post user and configuration changes
 * to LiveData and rebuild the list when rubrics load; `onCleared` unregisters them. A drag first
 * calls `moveRubric` on each step to reorder the in-memory list, then `saveRubricOrder` stores the
 * titles between the header and the divider. At most 15 rubrics can be selected.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.my_rubrics.service.MyRubric

import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.RubricsListItem.RubricItem
import unnamed.RubricsListItem.RubricsTitleItem
import org.burnoutcrew.reorderable.ItemPosition
import unnamed.AnalyticsEvent2 as SourcedEvent

internal class RubricsViewModel constructor(
    private val confManager: ConfManager<Configuration>,
    private val userInfoService: UserInfoService,
    private val userSettingsService: UserSettingsService,
    private val myRubricsEmbeddedContentService: RubricsEmbeddedView,
    override val deviceInfo: DeviceInfo,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment,
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment), MyRubricsViewModel {

    /** Observable state of the configuration and the current user. */
    private val uiState = MutableLiveData(
        ConfigUserState(
            configuration = confManager.conf,
            user = userInfoService.getCurrentUser(),
        ),
    )
    /**
     * Read-only view of `uiState` for observers.
     */
    override val uiStateLiveData: LiveData<ConfigUserState> = uiState

    /**
     * Replaced wholesale, either by `refreshItems` or by `moveRubric`, and never mutated in place.
     */
    private val rubricItemsState = mutableStateOf<List<RubricsListItem>>(emptyList())
    override val rubricItemsStateFlow: MutableState<List<RubricsListItem>> = rubricItemsState

    /**
     * While its text is non-blank, `refreshItems` builds search results instead of the selected
     * and unselected sections.
     */
    private val searchFieldState = mutableStateOf(TextFieldValue())
    override val searchFieldRef: MutableState<TextFieldValue> = searchFieldState

    override val isDarkMode: Boolean
        get() = userSettingsService.getNightModeToClassName() == "dark"

    /**
     * The listener uses `postValue`, so it can be called from any thread. It pairs the new user
     * with the current configuration.
     */
    private val userChangeListener = { _: User, newUser: User ->
        uiState.postValue(ConfigUserState(confManager.conf, newUser))
    }

    /**
     * Only a change of the subscription button republishes state; other configuration changes are
     * ignored here.
     */
    private val configChangeListener = { oldConf: Configuration?, newConf: Configuration? ->
        if (oldConf?.subscription?.button != newConf?.subscription?.button) {
            uiState.postValue(ConfigUserState(newConf, userInfoService.getCurrentUser()))
        }
    }

    /**
     * Rebuilds the list on the main thread each time the embedded content service reports a load.
     */
    private val rubricsChangeListener: (Unit) -> Unit = {
        viewModelScope.launch(Dispatchers.Main) {
            refreshItems()
        }
    }

    override fun trackDisplay(analyticsSource: AnalyticsSource?): Unit =
        track(SourcedEvent(MyRubricsScreenEvent(), analyticsSource))

    init {
        // Listeners are registered before the first build, so a change arriving during startup
        // still triggers a refresh.
        userInfoService.addUserListener(userChangeListener)
        confManager.observers.add(configChangeListener)

        myRubricsEmbeddedContentService.setOnLoadedCallback(rubricsChangeListener)

        viewModelScope.launch(Dispatchers.Main) {
            refreshItems()
        }
    }

    override fun toggleRubric(item: RubricItem) {
        myRubricsEmbeddedContentService.updateRubric(item.title, !item.selected)
    }

    /**
     * Returns true only for an unselected item once 15 or more ids are already selected. With 15
     * selected, an unselected item gives true and a selected one gives false.
     */
    override fun canAddRubric(item: RubricItem): Boolean {
        val selectedIds = myRubricsEmbeddedContentService.getRubricIds()
        return !item.selected && selectedIds.size >= 15
    }

    override fun moveRubric(initialPosition: ItemPosition, targetPosition: ItemPosition) {
        synchronized(rubricItemsStateFlow) {
            // Index 0 holds the count header, so nothing may move above it.
            if (targetPosition.index < 1) return
            val unselectedTitleIndex = rubricItemsStateFlow.value.indexOfFirst { it is RubricsTitleItem }
            // Targets at or past the divider are rejected. In search mode there is no divider,
            // `indexOfFirst` gives -1, and every move is refused.
            if (targetPosition.index >= unselectedTitleIndex) return

            val mutable = rubricItemsStateFlow.value.toMutableList()
            // Example: [header, A, B, C, divider] with a move from 3 to 1 removes C and inserts it
            // at 1, giving [header, C, A, B, divider].
            val item = mutable.removeAt(initialPosition.index)
            mutable.add(targetPosition.index, item)
            // Assigning a new list is what makes Compose observe the change.
            rubricItemsStateFlow.value = mutable
        }
    }

    override fun onSearchQueryChanged(textFieldValue: TextFieldValue) {
        searchFieldRef.value = textFieldValue
        refreshItems()
    }

    override fun isRubricPinned(position: Int): Boolean {
        synchronized(rubricItemsStateFlow) {
            // A position past the end counts as not pinned.
            if (rubricItemsStateFlow.value.size <= position) return false
            val item = rubricItemsStateFlow.value[position]
            return item is RubricItem && item.canReorder
        }
    }

    /**
     * `fromPosition` is only compared with `toPosition`. The order saved is the current list,
     * which `moveRubric` has already rearranged during the drag.
     */
    override fun saveRubricOrder(fromPosition: Int, toPosition: Int) {
        synchronized(rubricItemsStateFlow) {
            if (fromPosition == toPosition) return
            if (toPosition < 1) return
            val unselectedTitleIndex = rubricItemsStateFlow.value.indexOfFirst { it is RubricsTitleItem }
            if (toPosition >= unselectedTitleIndex) return

            val mutable = rubricItemsStateFlow.value.toMutableList()
            // Example: with the divider at index 4, `subList(1, 4)` takes items 1 to 3, the
            // selected rubrics in their displayed order.
            val closingIndex = mutable.indexOf(RubricsTitleItem)

            myRubricsEmbeddedContentService.setRubricIds(
                mutable.subList(1, closingIndex)
                    .map {
                        it.title
                    },
            )
        }
    }

    /**
     * Unregisters every listener added in `init`, so the services stop calling into a cleared
     * ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        confManager.observers.remove(configChangeListener)
        userInfoService.removeUserListener(userChangeListener)
        myRubricsEmbeddedContentService.removeObserver(rubricsChangeListener)
    }

    private fun refreshItems() {
        val myRubrics = myRubricsEmbeddedContentService.get()
        val rubricById = myRubrics?.rubrics ?: emptyMap()
        val selectedRubricIds = myRubricsEmbeddedContentService.getRubricIds()
        // Selected rubrics follow the stored id order; ids with no loaded rubric are dropped.
        val rubrics = selectedRubricIds.mapNotNull {
            rubricById[it]
        }
        val rubricIds = rubricById.map { (id, _) -> id }.toMutableList()
        // Example: ids {a, b, c, d} with selected [c, a] leave {b, d} as the unselected set.
        val swap = rubricIds.subtract(selectedRubricIds)
        val swapRubrics = swap.map {
            // Every id in `swap` comes from the keys of `rubricById`, so each lookup finds a
            // rubric.
            rubricById[it]!!
        }.toMutableList()

        // Unselected rubrics are ordered by ascending `index`; lists of zero or one item are left
        // as they are.
        if (swapRubrics.count() > 1) swapRubrics.sortWith(RubricComparator())

        val items = mutableListOf<RubricsListItem>()

        val searchQuery = searchFieldRef.value

        if (searchQuery.text.isBlank()) {
            // Normal mode
            items += RubricsListItem.SelectedCountTitle(rubrics.size)

            if (rubrics.isEmpty()) {
                items += RubricsListItem.SelectedEmptyTextItem
            } else {
                items += rubrics.buildRubricItems(isSelected = true, isDraggable = true)
            }

            // The divider between the two sections; `moveRubric` and `saveRubricOrder` use its
            // position as the drag limit.
            items += RubricsListItem.RubricsTitleItem

            if (swapRubrics.isEmpty()) {
                items += RubricsListItem.UnselectedEmptyTextItem
            } else {
                items += swapRubrics.buildRubricItems(isSelected = false, isDraggable = false)
            }
        } else {
            // Search mode
            items += RubricsListItem.SearchTitleItem
            // If normalization yields null, the method returns early and the list shown before
            // stays unchanged.
            val query = TextNormalizer.normalize(
                searchQuery.text.trim(),
            ) ?: return
            // Query and titles are normalized the same way, then matched by substring.
            val matchedSelected = rubrics.filter {
                TextNormalizer.normalize(
                    it.title,
                )?.contains(query) == true
            }
            val matchedSwap = swapRubrics.filter {
                TextNormalizer.normalize(
                    it.title,
                )?.contains(query) == true
            }
            if (matchedSelected.isEmpty() && matchedSwap.isEmpty()) {
                items += RubricsListItem.SearchNoResultItem
            } else {
                // Search results are never draggable, even the selected ones.
                items += matchedSelected.buildRubricItems(isSelected = true, isDraggable = false)
                items += matchedSwap.buildRubricItems(isSelected = false, isDraggable = false)
            }
        }

        // A single assignment publishes the whole rebuilt list.
        rubricItemsState.value = items
    }

    private class RubricComparator : Comparator<MyRubric> {
        override fun compare(a: MyRubric, b: MyRubric): Int = compareValues(a.index, b.index)
    }

    companion object {
        private val cornerRadius = 8.dp

        /**
         * Shapes each group so it reads as one rounded card. A single item gets all corners
         * rounded; otherwise the first item gets top corners, the last gets bottom corners and the
         * rest are square. Example: three items become top-rounded, square, bottom-rounded.
         */
        private fun List<MyRubric>.buildRubricItems(
            isSelected: Boolean,
            isDraggable: Boolean,
        ): List<RubricsListItem> = when (size) {
            0 -> emptyList()
            1 -> listOf(
                RubricsListItem.RubricItem(
                    rubric = first(),
                    selected = isSelected,
                    canReorder = isDraggable,
                    shape = RoundedCornerShape(cornerRadius),
                ),
            )
            else -> this.mapIndexed { index, rubric ->
                val shape = when (index) {
                    0 -> RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, 0.dp)
                    size - 1 -> RoundedCornerShape(0.dp, 0.dp, cornerRadius, cornerRadius)
                    else -> RoundedCornerShape(0.dp)
                }
                RubricsListItem.RubricItem(
                    rubric = rubric,
                    selected = isSelected,
                    canReorder = isDraggable,
                    shape = shape,
                )
            }
        }
    }
}
