/*
 * Lays out a sheet with a centred header above the caller's content and sizes the content padding
 * by window size class. The header column adds a drag handle only for bottom sheets and passes the
 * title and action to HeaderContent. The content column runs the caller's lambda inside a
 * ColumnScope with the computed padding.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun UiKitIncitementLayout(
    windowSize: Size,
    indicitementAction: () -> Unit,
    sheetType: SheetType,
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {

    // This when has no else branch, so adding a Size value stops compilation until both tables
    // handle it. For example, Size.L gives 32.dp on each side.
    val horizontalPaddingValue = when (windowSize) {
        Size.XS, Size.S, Size.M -> 24.dp
        Size.L, Size.XL -> 32.dp
    }

    // This applies to bottom padding only, since the top is fixed at 16.dp. For example, Size.XL
    // gives 40.dp below the content and Size.M gives 24.dp.
    val verticalPaddingValue = when (windowSize) {
        Size.XS, Size.S, Size.M -> 24.dp
        Size.L, Size.XL -> 40.dp
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Other sheet types get no handle, so the header starts at the top edge.
            if (sheetType == SheetType.BOTTOM_SHEET) {
                BottomSheetDefaults.DragHandle()
            }
            HeaderContent(
                size = windowSize,
                title = title,
                action = indicitementAction
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPaddingValue)
                .padding(top = 16.dp, bottom = verticalPaddingValue),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            content()
        }

    }
}
