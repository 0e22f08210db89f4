/*
 * Declares the screen's state and actions. Compose state holds the list and the search text, while
 * LiveData carries ConfigUserState.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import org.burnoutcrew.reorderable.ItemPosition

/**
 * The "my rubrics" screen's state and actions: the reader's chosen rubrics (in the reader's order)
 * and the others, filtered by the search field; choosing, refusing a rubric past the limit,
 * reordering the chosen ones.
 */
interface MyRubricsViewModel {
    val deviceInfo: DeviceInfo

    val uiStateLiveData: LiveData<ConfigUserState>

    /**
     * This is a Compose MutableState, so assigning a new list triggers recomposition of what reads
     * it.
     */
    val rubricItemsStateFlow: MutableState<List<RubricsListItem>>

    val searchFieldRef: MutableState<TextFieldValue>

    val isDarkMode: Boolean

    fun toggleRubric(item: RubricsListItem.RubricItem)

    fun canAddRubric(item: RubricsListItem.RubricItem): Boolean

    /**
     * This takes the reorder library's ItemPositions, while isRubricPinned and saveRubricOrder
     * take plain Int positions.
     */
    fun moveRubric(initialPosition: ItemPosition, targetPosition: ItemPosition)

    fun onSearchQueryChanged(textFieldValue: TextFieldValue)

    fun isRubricPinned(position: Int): Boolean

    /**
     * This takes a start and an end position, unlike moveRubric, which takes ItemPositions.
     */
    fun saveRubricOrder(fromPosition: Int, toPosition: Int)
}
