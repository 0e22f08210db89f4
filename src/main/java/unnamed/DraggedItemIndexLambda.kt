/*
 * Checks drag permission using only the first position's index; the second position is ignored.
 */
package unnamed

internal class DraggedItemIndexLambda(private val owner: ScreenState) : Function2<DragPosition, DragPosition, Boolean?> {
    override fun invoke(draggedOver: DragPosition, over: DragPosition): Boolean? {
        return owner.canDragOver(draggedOver.index)
    }

}
