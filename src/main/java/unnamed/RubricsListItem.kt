package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import com.evdarix.courrierinternationallemag.features.my_rubrics.service.MyRubric

/**
 * List item representation for the rubrics list.
 *
 */
abstract class RubricsListItem(@JvmField val title: String) {

    /**
     * Rubrics list title item
     */
    data object RubricsTitleItem : RubricsListItem("RubricsTitle")

    /**
     * My rubrics list section title item
     *
     * @param selectedNumber Amount of selected rubrics shown in title
     * @param totalNumber Total amount shown in title
     */
    data class SelectedCountTitle(@JvmField val selectedNumber: Int, val totalNumber: Int = 15) : RubricsListItem("MyRubricsTitle")

    /**
     * Represents rubrics list item
     *
     * @param rubric Rubric item to handle
     * @param selected State of the item
     * @param canReorder If the item can be ordered on UI
     * @param cornerShape Is item corners rounded
     */
    data class RubricItem(
        @JvmField val rubric: MyRubric,
        @JvmField val selected: Boolean,
        @JvmField val canReorder: Boolean,
        @JvmField val shape: RoundedCornerShape
    ) : RubricsListItem(rubric.slug)

    /**
     * My rubrics list selected empty text item
     */
    data object SelectedEmptyTextItem : RubricsListItem("SelectedEmptyText")

    /**
     * My rubrics list unselected empty text item
     */
    data object UnselectedEmptyTextItem : RubricsListItem("UnselectedEmptyText")

    /**
     * My rubrics list search title item
     */
    data object SearchTitleItem : RubricsListItem("SearchTitle")

    /**
     * My rubrics search no results item
     */
    data object SearchNoResultItem : RubricsListItem("SearchNoResult")
}
