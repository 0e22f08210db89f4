/*
 * Builds the body of one rubric row in a reorderable list, as a BoxScope lambda that receives
 * whether the row is being dragged. Dragging animates the shadow elevation from 0 to 8 dp. The
 * whole row is clickable through a lambda remembered per clickHandler, so it is rebuilt only when
 * the handler changes. Highlighting switches both the background and the text color. Only
 * draggable items get PointerInputModifier with the shared reorderState, and only those items show
 * the ic_reorder icon at the end.
 */
package unnamed

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarix.courrierinternationallemag.R

/**
 * Content of a reorderable rubric row; the lambda parameter tells whether the item is being dragged.
 */
internal fun RubricItemContent(
    item: RubricListItem.Rubric,
    clickHandler: GatedInvoker,
    isHighlighted: Boolean,
    reorderState: OffsetState,
): @Composable BoxScope.(Boolean) -> Unit = { isDragging ->
    val elevation by animateDpAsState((if (isDragging) 8 else 0).dp)
    val onClick = remember(clickHandler) { { clickHandler.invoke() } }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .thenIf(item.isDraggable, PointerInputModifier(reorderState))
            .shadow(elevation)
            .clickable(onClick = onClick)
            .background(
                if (isHighlighted) RubricColors.selectedBackground else RubricColors.background,
                item.shape,
            )
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp),
    ) {
        // The leading icon, vertically centered, drawn from item.icon.
        RubricIcon(Modifier.align(Alignment.CenterVertically), item.icon)

        // With weight(1f), the label takes all width left between the icon and the optional
        // reorder icon, and is cut to one line with an ellipsis when it is too long.
        Text(
            text = item.rubric.label,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 12.dp, end = 4.dp)
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = RubricColors.textColor(isHighlighted),
                fontSize = 16.sp,
                fontFamily = AppFonts.firaSansRegular,
                lineHeight = 19.sp,
            ),
        )

        // Non-draggable rows omit this icon, matching the thenIf that leaves out
        // PointerInputModifier for them.
        if (item.isDraggable) {
            // Color.Unspecified applies no tint, so the drawable keeps its own colors.
            Icon(
                painter = painterResource(R.drawable.ic_reorder),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = Color.Unspecified,
            )
        }
    }
}
