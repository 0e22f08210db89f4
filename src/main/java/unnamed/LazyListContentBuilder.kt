/*
 * Supplies the content block of a lazy list that renders one rubric row per item, passing each row
 * the shared flags, navigator, theme, actions and the whole item list.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class LazyListContentBuilder(
    @JvmField val items: List<RubricsListItem>,
    @JvmField val enabled: Boolean,
    @JvmField val navigator: ListNavigator,
    @JvmField val theme: AppThemeValue,
    @JvmField val actions: ListActions,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Items are keyed and typed through RubricsListItemKey and RubricsListItemContentType
        // rather than by position.
        scope.items(
            items = items,

            key = RubricsListItemKey,

            contentType = RubricsListItemContentType,

            itemContent = { item ->
                RubricsListRow(
                    item = item,
                    enabled = enabled,
                    navigator = navigator,
                    list = items,
                    theme = theme,
                    actions = actions
                )
            }
        )
    }
}
