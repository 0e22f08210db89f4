/*
 * Connects a LazyListState to GestureViewModel's drag-and-reorder logic. It answers the viewport,
 * item-geometry and scroll queries from the list's current layoutInfo, which is read again on
 * every call. Orientation picks the axis. On a vertical list the horizontal measures report 0 and
 * the horizontal placeholder offset is zeroed before the base class is called. A horizontal list
 * does the mirror image. reverseLayout measures positions back from the viewport's height or
 * width.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

class OffsetState(
    val listState: LazyListState,
    scope: CoroutineScope,
    fullRecomposeThreshold: Float,
    onMove: MoveCallback,
    canDragOver: ((draggedOver: ItemPosition, dragging: ItemPosition) -> Boolean)?,
    onDragEnd: ((startIndex: ItemPosition, endIndex: ItemPosition) -> Unit)?,
    dragCancelledAnimation: DragCancelledAnimation
) : GestureViewModel<LazyListItemInfo>(
    scope,
    fullRecomposeThreshold,
    onMove,
    canDragOver,
    onDragEnd,
    dragCancelledAnimation
) {

    override fun getViewportStart(): Int = listState.layoutInfo.viewportStartOffset
    override fun getViewportEnd(): Int = listState.layoutInfo.viewportEndOffset
    override fun getVisibleItems(): List<LazyListItemInfo> = listState.layoutInfo.visibleItemsInfo
    /**
     * The main-axis size is reported only for vertical lists. A horizontal list gets 0 here, while
     * itemCrossAxisSize reports its size.
     */
    override fun LazyListItemInfo.getItemSize(): Int = if (isVertical()) size else 0
    override fun LazyListItemInfo.getItemIndex(): Int = index
    override fun LazyListItemInfo.getItemKey(): Any = key
    override fun isVertical() = listState.layoutInfo.orientation == Orientation.Vertical
    /**
     * Vertical lists only. With viewport height 1000, offset 200 and size 100, this gives 800 when
     * reversed and 300 otherwise. Horizontal lists get 0.
     */
    override val LazyListItemInfo.itemStart: Int
        get() = if (!isVertical()) {
            0
        } else if (listState.layoutInfo.reverseLayout) {
            listState.layoutInfo.viewportSize.height - offset
        } else {
            offset + size
        }
    /**
     * Horizontal counterpart of itemStart. With viewport width 1000, offset 200 and size 100, it
     * gives 800 when reversed and 300 otherwise. Vertical lists get 0.
     */
    override val LazyListItemInfo.itemEnd: Int
        get() = if (isVertical()) {
            0
        } else if (listState.layoutInfo.reverseLayout) {
            listState.layoutInfo.viewportSize.width - offset
        } else {
            offset + size
        }
    /**
     * With reverseLayout on, the far side of the item is measured from the viewport width, for
     * example 1000 - 200 - 100 = 700. Otherwise it is the raw offset, 200.
     */
    override val LazyListItemInfo.itemStartX: Int
        get() = if (isVertical()) {
            0
        } else if (listState.layoutInfo.reverseLayout) {
            listState.layoutInfo.viewportSize.width - offset - size
        } else {
            offset
        }
    /**
     * Vertical twin of itemStartX, using the viewport height: 700 when reversed, 200 otherwise in
     * the same example. Horizontal lists get 0.
     */
    override val LazyListItemInfo.itemEndOffset: Int
        get() = if (!isVertical()) {
            0
        } else if (listState.layoutInfo.reverseLayout) {
            listState.layoutInfo.viewportSize.height - offset - size
        } else {
            offset
        }

    override val LazyListItemInfo.itemCrossAxisSize: Int
        get() = if (isVertical()) 0 else size
    override val firstVisibleItemOffset: Int
        get() = listState.firstVisibleItemScrollOffset
    override val firstVisibleItemIndex: Int
        get() = listState.firstVisibleItemIndex

    /**
     * The cross-axis placeholder offset is zeroed, so the base check sees movement only along the
     * list's own axis.
     */
    override fun canDragTo(placeholderOffsetX: Int, placeholderOffsetY: Int) =
        if (isVertical()) {
            super.canDragTo(0, placeholderOffsetY)
        } else {
            super.canDragTo(placeholderOffsetX, 0)
        }

    /**
     * As in canDragTo, only the main-axis offset reaches the base class's target search.
     */
    override fun findTargetItem(
        item: LazyListItemInfo?,
        items: List<LazyListItemInfo>,
        placeholderOffsetX: Int,
        placeholderOffsetY: Int
    ) = if (isVertical()) {
        super.findTargetItem(
            item,
            items,
            0,
            placeholderOffsetY
        )
    } else {
        super.findTargetItem(
            item,
            items,
            placeholderOffsetX,
            0
        )
    }

    /**
     * The offsets are filtered by axis in the same way before the base class builds the move
     * offsets.
     */
    override fun buildMoveOffsets(
        placeholderOffsetX: Int,
        placeholderOffsetY: Int,
        selected: LazyListItemInfo
    ) = if (isVertical()) {
        super.buildMoveOffsets(
            0,
            placeholderOffsetY,
            selected
        )
    } else {
        super.buildMoveOffsets(
            placeholderOffsetX,
            0,
            selected
        )
    }

    /**
     * Jumps straight to the item with no animation. The call suspends until LazyListState has
     * applied the scroll.
     */
    override suspend fun scrollToItem(index: Int, firstItemOffset: Int) {
        listState.scrollToItem(index, firstItemOffset)
    }
}
