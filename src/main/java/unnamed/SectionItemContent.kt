/*
 * Renders one row of the rubrics list inside a lazy list, choosing a title, empty-state text,
 * search message or rubric row by the item's type. Rubric taps go to the view model's
 * onRubricActionClick together with the onAction handler. Dividers and the closing spacer are
 * placed by looking the item up in allItems rather than in items.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SectionItemContent(
    val items: List<RubricsListItem>,
    val enabled: Boolean,
    val contentState: OffsetState,
    val allItems: List<RubricsListItem>,
    val actions: MyRubricsViewModel,
    val onAction: RubricClickHandler,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        when (item) {
            is RubricsListItem.SelectedCountTitle -> {
                MyRubricsTitle(
                    item = item,
                    enabled = enabled,
                )
            }

            RubricsListItem.SelectedEmptyTextItem -> {
                SelectedEmptyText(enabled)
            }

            RubricsListItem.UnselectedEmptyTextItem -> {
                UnselectedEmptyText(enabled)
            }

            is RubricsListItem.RubricItem -> {
                // The action value passed to onClick is not used; the view model receives the
                // rubric item and the handler instead.
                Rubric(
                    enabled = enabled,
                    rubricItem = item,
                    headerOffsetState = contentState,
                    onClick = { action ->
                        actions.onRubricActionClick(
                            rubricItem = item,
                            onAction = onAction,
                        )
                    },
                )
                // indexOf uses equals and returns -1 when the rubric is absent from allItems, so
                // such a rubric still gets a divider, while the final element of allItems gets
                // none.
                if (allItems.indexOf(item) != allItems.size - 1) Divider(enabled)
            }

            RubricsListItem.RubricsTitleItem -> {
                RubricTitle(
                    title = "Rubriques",
                    enabled = enabled,
                )
            }

            RubricsListItem.SearchTitleItem -> {
                RubricTitle(
                    title = "Résultats",
                    enabled = enabled,
                )
            }

            RubricsListItem.SearchNoResultItem -> {
                SearchNoResult(enabled)
            }
        }
        // last() throws NoSuchElementException when allItems is empty; otherwise the 16 dp spacer
        // follows whichever row equals the final element.
        if (allItems.last() == item) Spacer(modifier = Modifier.height(16.dp))
    }
}
