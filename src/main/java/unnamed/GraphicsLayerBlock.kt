package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock(val isExpanded: Boolean, private val offsets: OffsetState) :
    (GraphicsLayerScope) -> Unit {
    /**
     * Expanded with no offset leaves the layer at zero on Y but keeps the X offset.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        with(graphicsLayer) {
            // The horizontal offset is dropped once expanded with an offset present; the vertical
            // offset only applies when collapsed or when an offset is present.
            translationX = when {
                isExpanded && offsets.hasOffset -> 0f
                else -> offsets.offsetX()
            }
            translationY = when {
                !isExpanded || offsets.hasOffset -> offsets.offsetY()
                else -> 0f
            }
        }
    }
}
