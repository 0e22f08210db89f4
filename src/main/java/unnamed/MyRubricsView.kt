/*
 * Builds the rubric customization screen in Jetpack Compose: a header, a search field and a list
 * of rubrics that can be reordered by dragging. MyRubricsView reads its state from the view model
 * (dark mode, search text, list items) and sends search edits, drag moves, drag ends and row taps
 * back to it, so changes to that state redraw the screen. The list mixes section titles,
 * empty-state texts and rubric rows, each drawn by its own small composable and followed by
 * Divider. Rubric rows and the LazyColumn share one ReorderableLazyListState, so each row's drag
 * key has to match its list key.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarix.courrierinternationallemag.R
import org.burnoutcrew.reorderable.ReorderableItem
import unnamed.RubricsListItem as RubricListItem
import unnamed.conditional as applyIf
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

@Composable
fun MyRubricsView(viewModel: MyRubricsViewModel, maxNbReached: () -> Unit) {
    val isDarkMode = viewModel.isDarkMode
    // Up to M the screen fills its parent; L and XL get a fixed width, for example 516.dp on L.
    val maxWidth = when (viewModel.deviceInfo.getContainerStyle(LocalContext.current)) {
        DeviceInfo.ContainerStyle.XS, DeviceInfo.ContainerStyle.S, DeviceInfo.ContainerStyle.M -> null
        DeviceInfo.ContainerStyle.L -> 516.dp
        DeviceInfo.ContainerStyle.XL -> 560.dp
    }
    // requiredWidth enforces the chosen width even when the incoming constraints differ, while
    // null falls back to filling all available space.
    val sizeMod = when (val w = maxWidth) {
        null -> Modifier.fillMaxSize()
        else -> Modifier.requiredWidth(w)
    }
    Column(modifier = sizeMod
        .background(color = if (isDarkMode) ThemeColors.darkBackground else ThemeColors.lightBackground)
        .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text("Personnaliser mes rubriques",
            style = TextStyle(color = ThemeColors.textColor(isDarkMode),
                fontFamily = AppFonts.firaSansSemibold,
                fontSize = 22.sp,
                lineHeight = 24.sp))
        Text("Suivez les sujets qui comptent pour vous.",
            modifier = Modifier.padding(top = 4.dp),
            style = TextStyle(color = ThemeColors.textColor(isDarkMode),
                fontFamily = AppFonts.firaSansRegular,
                fontSize = 16.sp,
                lineHeight = 24.sp))
        // The field shows the view model's current TextFieldValue, and every edit goes straight
        // back to onSearchQueryChanged, so the view model owns the text, cursor and selection.
        SearchField(isDarkMode, viewModel.searchFieldRef.value) { viewModel.onSearchQueryChanged(it) }
        // The list content comes from the flow's current value, so it is read again each time the
        // composable recomposes.
        val items = viewModel.rubricItemsStateFlow.value
        // onMove reorders the list while the drag is in progress, and onDragEnd receives the start
        // and end indices of the whole gesture once, for saving. maxScrollPerFrame limits how fast
        // the list auto-scrolls while an item is dragged near an edge.
        val handler = rememberReorderableLazyListState(
            onMove = viewModel::moveRubric,
            canDragOver = { draggedOver, dragging -> viewModel.isRubricPinned(draggedOver.index) },
            onDragEnd = { startIndex, endIndex -> viewModel.saveRubricOrder(startIndex, endIndex) },
            maxScrollPerFrame = 20.dp)
        // Modifier.reorderable and state = handler.listState must use the same handler, otherwise
        // drag offsets and scroll positions would drift apart.
        LazyColumn(modifier = Modifier.reorderable(handler), state = handler.listState) {
            // An empty list shows a single message instead: "Aucune rubrique" when the search text
            // is empty, otherwise the no-result text.
            if (items.isEmpty()) {
                item {
                    if (true) { // one list now: empty only while no rubric is loaded
                        if (viewModel.searchFieldRef.value.text.isEmpty()) {
                            UnselectedEmptyText(isDarkMode)
                        } else {
                            SearchNoResult(isDarkMode)
                        }
                    } else {
                        SelectedEmptyText(isDarkMode)
                    }
                }
            } else {
                // The list mixes section titles and reorderable rubrics, each followed by a divider
                items(items, key = { it.title }) { item ->
                    when (item) {
                        is RubricListItem.SelectedCountTitle -> MyRubricsTitle(item, isDarkMode)
                        is RubricListItem.RubricItem -> Rubric(isDarkMode, item, handler) {
                            // The tap result depends on canAddRubric: when it returns true the
                            // maxNbReached callback runs, otherwise toggleRubric is called.
                            if (viewModel.canAddRubric(item)) maxNbReached() else viewModel.toggleRubric(item)
                        }
                        is RubricListItem.RubricsTitleItem -> RubricTitle("Rubriques", isDarkMode)
                        is RubricListItem.SearchTitleItem -> RubricTitle("Résultats", isDarkMode)
                        is RubricListItem.SelectedEmptyTextItem -> SelectedEmptyText(isDarkMode)
                        is RubricListItem.UnselectedEmptyTextItem -> UnselectedEmptyText(isDarkMode)
                        is RubricListItem.SearchNoResultItem -> SearchNoResult(isDarkMode)
                    }
                    // Every row, title or rubric, gets a 1dp divider below it inside the same lazy
                    // item.
                    Divider(isDarkMode)
                }
            }
        }
    }
}

@Composable
fun MyRubricsTitle(item: RubricListItem.SelectedCountTitle, isDarkMode: Boolean) {
    Row(modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        RubricTitle("Mes Rubriques", isDarkMode)
        // Shows the selected count over a fixed 15, so 3 selected rubrics display as "(3/15)".
        Text("(${item.selectedNumber}/15)",
            modifier = Modifier.padding(start = 4.dp).align(Alignment.CenterVertically),
            style = TextStyle(color = ThemeColors.textColor(isDarkMode),
                fontFamily = AppFonts.firaSansRegular,
                fontSize = 18.sp,
                lineHeight = 16.sp))
    }
}

/**
 * Shared by the "Mes Rubriques", "Rubriques" and "Résultats" headings, with 16dp of padding above
 * and below.
 */
@Composable
fun RubricTitle(text: String, isDarkMode: Boolean) {
    Text(text,
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
        style = TextStyle(color = ThemeColors.textColor(isDarkMode),
            fontFamily = AppFonts.firaSansSemibold,
            fontSize = 18.sp,
            lineHeight = 16.sp))
}

@Composable
fun SearchField(isDarkMode: Boolean, searchInput: TextFieldValue, onSearch: (TextFieldValue) -> Unit) {

    val clearFocus = LocalFocusManager.current
    // Remembered so the same FocusRequester survives recompositions while it stays attached to the
    // text field.
    val focusRequester = remember { FocusRequester() }

    // The first padding sits outside the rounded background as margin, and the second sits inside
    // it around the icon and text.
    Row(modifier = Modifier
            .padding(top = 12.dp, bottom = 8.dp)
            .background(color = if (isDarkMode) ThemeColors.searchDark else ThemeColors.searchLight,
                        shape = RoundedCornerShape(size = 8.dp))
            .fillMaxWidth()
            .height(36.dp)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Icon(painterResource(R.drawable.ic_search),
            null,
            modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .align(Alignment.CenterVertically)
                    .size(15.dp),
            tint = if (isDarkMode) Color.White else Color.Black)
        Box(modifier = Modifier
                .padding(end = 4.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
                contentAlignment = Alignment.TopStart) {
            // The hint is drawn in the same Box under the text field and disappears once the text
            // is not empty.
            if (searchInput.text.isEmpty()) {
                SearchHint(Modifier.align(Alignment.CenterStart), isDarkMode)
            }
            // The field keeps no text of its own; it shows searchInput and reports every change
            // through onSearch.
            BasicTextField(searchInput, { onSearch(it) }, Modifier.fillMaxWidth().focusRequester(focusRequester),
                    singleLine = true,
                    textStyle = TextStyle(color = ThemeColors.textColor(isDarkMode),
                                          fontFamily = AppFonts.firaSansLight,
                                          fontSize = 12.sp,
                                          lineHeight = 19.sp),
                    cursorBrush = SolidColor(ThemeColors.cursor))
        }
        // The clear icon exists only while there is text, so its remembered interaction source is
        // created anew each time it reappears.
        if (searchInput.text.isNotEmpty()) {
            val src = remember { MutableInteractionSource() }
            val pressed by src.collectIsPressedAsState()
            // The icon is dimmed to half opacity while pressed. A click clears focus, then sends
            // an empty TextFieldValue, which also hides this icon again.
            Icon(painterResource(R.drawable.ic_clear_text),
                null,
                modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(18.dp)
                        .applyIf(pressed) { alpha(0.5f) }
                        .clickable(src, null) { clearFocus.clearFocus(); onSearch(TextFieldValue("")) },
                tint = if (isDarkMode) Color.White else Color.Unspecified)
        }
    }
}

@Composable
fun SearchHint(modifier: Modifier, isDarkMode: Boolean) {
    // PlatformTextStyle(false) turns off Android font padding, so the hint is only as tall as its
    // text when centered in the field.
    Text("Recherche",
        modifier = modifier.alpha(0.7f),
        color = ThemeColors.textColor(isDarkMode),
        style = TextStyle(fontFamily = AppFonts.firaSansLight,
            fontSize = 12.sp,
            platformStyle = PlatformTextStyle(false)))
}

/**
 * Shown when a search matches no rubric.
 */
@Composable
fun SearchNoResult(isDarkMode: Boolean) {
    Text("Nous n’avons pas trouvé de correspondance avec votre recherche",
        style = TextStyle(color = ThemeColors.textColor(isDarkMode),
            fontFamily = AppFonts.firaSansLight,
            fontSize = 16.sp,
            lineHeight = 20.sp))
}

/**
 * Shown when no rubric is selected.
 */
@Composable
fun SelectedEmptyText(isDarkMode: Boolean) {
    Text("Aucune rubrique sélectionnée",
        style = TextStyle(color = ThemeColors.textColor(isDarkMode),
            fontFamily = AppFonts.firaSansRegular,
            fontSize = 16.sp,
            lineHeight = 24.sp))
}

/**
 * Shown when there is no rubric at all.
 */
@Composable
fun UnselectedEmptyText(isDarkMode: Boolean) {
    Text("Aucune rubrique",
        style = TextStyle(color = ThemeColors.textColor(isDarkMode),
            fontFamily = AppFonts.firaSansRegular,
            fontSize = 16.sp,
            lineHeight = 24.sp))
}

@Composable
fun Rubric(isDarkMode: Boolean, item: RubricListItem.RubricItem, state: ReorderableLazyListState, onClick: () -> Unit) {
    // item.title is used as the drag key and must equal the LazyColumn key (also the title), so
    // titles must be unique; Compose rejects duplicate keys in a lazy list.
    ReorderableItem(state, item.title, orientationLocked = false) {
        // A long press starts a drag through detectReorderAfterLongPress, while a short tap
        // reaches the clickable and runs onClick.
        Row(modifier = Modifier
                .fillMaxWidth()
                .detectReorderAfterLongPress(state)
                .clickable(onClick = onClick)
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Text(item.rubric.title,
                style = TextStyle(color = ThemeColors.textColor(isDarkMode),
                    fontFamily = AppFonts.firaSansRegular,
                    fontSize = 16.sp))
        }
    }
}

/**
 * A full-width 1dp strip filled with the screen's background color for the current theme.
 */
@Composable
fun Divider(isDarkMode: Boolean) {
    Box(Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(if (isDarkMode) ThemeColors.darkBackground else ThemeColors.lightBackground))
}

@Composable
fun CheckBox(modifier: Modifier, checked: Boolean) {
    // Selects the checked or unchecked drawable from the flag.
    val drawable = if (checked) {
        R.drawable.ic_checkbox_cheked
    } else {
        R.drawable.ic_checkbox_uncheked
    }
    // Color.Unspecified leaves the drawable's own colors untouched instead of applying a single
    // tint.
    Icon(painterResource(drawable), null, modifier = modifier, tint = Color.Unspecified)
}
