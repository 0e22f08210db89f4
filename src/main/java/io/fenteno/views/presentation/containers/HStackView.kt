/*
 * Arranges a Stack component's children in one horizontal row inside a PLYStackLayout. setup
 * applies the size bounds and gravity, and only when the layout is still empty does it post a
 * rebuild. The rebuild wraps each child view in its own FrameLayout container and sizes that
 * container through adjustLayoutParams and updateWidth. updateWidth gives each container a fixed
 * width, a percentage weight or a weight of 1. applyDimensionsConstraints later clamps the
 * containers by proportion and by min and max sizes, measured against the visible window frame.
 */
package io.fenteno.views.presentation.containers

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import io.fenteno.common.getDeviceType
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.getComponentView
import io.fenteno.views.getProperDimensions
import io.fenteno.views.isRightToLeft
import io.fenteno.views.px
import io.fenteno.views.presentation.models.Component
import io.fenteno.views.presentation.models.Image
import io.fenteno.views.presentation.models.Separator
import io.fenteno.views.presentation.models.Stack
import io.fenteno.views.presentation.views.PLYStackLayout
import io.fenteno.views.presentation.views.FentenoView
import kotlin.math.abs
import kotlin.math.roundToInt

internal class HStackView constructor(
    override val context: Context,
    override val component: Stack
) : ContainerView<Stack>(context, component) {
    /**
     * Horizontal LinearLayout that holds one FrameLayout container per displayed child, in
     * component order.
     */
    override val view = PLYStackLayout(context)

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        view.setParams(
            componentMinWidth,
            componentMaxWidth,
            componentMinHeight,
            componentMaxHeight
        )
        view.orientation = LinearLayout.HORIZONTAL
        view.tag = "hstack"
        // Any value other than center, middle or trailing, including leading or null, falls back
        // to START, while getGravityOfComponent falls back to center for the same style.
        val horizontalGravity = when (component.style().hAlign) {
            "center", "middle" -> Gravity.CENTER_HORIZONTAL
            "trailing" -> Gravity.END
            else -> Gravity.START
        }
        val verticalGravity = when (component.style().vAlign) {
            "bottom" -> Gravity.BOTTOM
            "top" -> Gravity.TOP
            else -> Gravity.CENTER_VERTICAL
        }
        // Horizontal and vertical Gravity constants use separate bits, so xor combines them the
        // same way or would.
        view.gravity = horizontalGravity xor verticalGravity
        view.horizontalGravity = horizontalGravity
        view.verticalGravity = verticalGravity
        // setup can run again on the same view, and a filled layout is not rebuilt.
        if(view.childCount > 0){
            return
        }
        view.post {
            // Clears anything added before the posted block runs, so children are never
            // duplicated.
            view.removeAllViews()
            if (isRightToLeft()) view.layoutDirection = View.LAYOUT_DIRECTION_RTL
            displayChildren(component)
        }
    }

    private fun adjustLayoutParams(
        childComponent: Component,
        child: FentenoView<out Component>,
        container: FrameLayout,
        numberOfChildWithoutWidth: Int,
        isLast: Boolean,
    ) {
        val marginLeft = childComponent.style().marginLeft?.px()?.roundToInt() ?: 0
        val marginRight = childComponent.style().marginRight?.px()?.roundToInt() ?: 0

        // Containers start at WRAP_CONTENT width, and updateWidth replaces that. They are full
        // height unless the child is vertically aligned to middle.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            if (childComponent.style().vAlign == "middle") ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
        )
        params.marginStart = marginLeft
        params.marginEnd = marginRight
        params.gravity = getGravityOfComponent(childComponent)

        container.layoutParams = params
        // Must run before the weight is read below, because the inner view's width depends on
        // whether the container got a weight.
        updateWidth(container, childComponent, numberOfChildWithoutWidth, isLast)
        if (childComponent !is Separator) {
            val weight =
                (container.layoutParams as? LinearLayout.LayoutParams)?.weight ?: 0f

            // A weighted container lets its content fill the width that the weight hands out.
            // Otherwise the content wraps unless the style gives a width.
            val componentParams = FrameLayout.LayoutParams(
                container.computeWidth(
                    childComponent.style().width,
                    if (weight > 0f) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                ),
                container.computeHeight(
                    childComponent.style().height,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ),
                FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
            )
            child.componentView.layoutParams = componentParams
        }

        // Vertical margins are applied once the container has been laid out
        container.post {
            val componentView = child.componentView
            // Cast to FrameLayout.LayoutParams because the view sits directly inside the
            // FrameLayout container.
            val childParams = componentView.layoutParams as FrameLayout.LayoutParams
            childParams.topMargin = childComponent.style().marginTop?.px()?.roundToInt() ?: 0
            childParams.bottomMargin = childComponent.style().marginBottom?.px()?.roundToInt() ?: 0
            componentView.layoutParams = childParams
        }
    }

    override fun applyDimensionsConstraints() {
        super.applyDimensionsConstraints()

        val rect = Rect()
        // The visible window frame is the reference for percentage-style min and max sizes.
        view.getWindowVisibleDisplayFrame(rect)

        var height = abs(rect.bottom - rect.top)
        var width = abs(rect.right - rect.left)
        // A zero-sized frame, for example before the window is attached, falls back to this
        // stack's measured size.
        if(height == 0){
            height = view.measuredHeight
        }
        if(width == 0){
            width = view.measuredWidth
        }

        component.components().forEachIndexed { index, component ->
            val child = view.getChildAt(index) as FrameLayout? ?: return@forEachIndexed
            val childView = children[index]

            // Width is derived from the stack's height, for example a measured height of 200 and a
            // proportion of 0.5 give a width of 400. The weight is zeroed so the fixed width is
            // not redistributed.
            if((component.style().proportion ?: 0.0) > 0.0){
                val width = (view.measuredHeight / component.style().proportion!!).roundToInt()
                val params = child.layoutParams as LinearLayout.LayoutParams
                params.width = width
                params.weight = 0f
                child.layoutParams = params
            }

            val maxWidth = child.getProperDimensions(component.style().maxWidth, width)
            val minWidth = child.getProperDimensions(component.style().minWidth, width)
            val maxHeight = child.getProperDimensions(component.style().maxHeight, height)
            val minHeight = child.getProperDimensions(component.style().minHeight, height)

            // Clamps only when the current measurement is too wide. The weight is dropped because
            // a horizontal LinearLayout would otherwise hand out width by weight and ignore the
            // limit.
            if(maxWidth > 0 && child.measuredWidth > maxWidth){
                val params = child.layoutParams as LinearLayout.LayoutParams
                params.width = maxWidth
                if(view.orientation == LinearLayout.HORIZONTAL) {
                    params.weight = 0f
                }
                child.layoutParams = params
            }
            if(maxHeight > 0 && child.measuredHeight > maxHeight){
                val params = child.layoutParams as LinearLayout.LayoutParams
                params.height = maxHeight
                if(view.orientation == LinearLayout.VERTICAL) {
                    params.weight = 0f
                }
                child.layoutParams = params
            }


            // Minimums are set on every container on each call, whether or not they were clamped
            // above.
            child.minimumHeight = minHeight
            child.minimumWidth = minWidth
        }
    }

    private fun displayChildren(component: Stack) {

        component.components().forEachIndexed { index, childComponent ->
            val parent = FrameLayout(context)
            parent.id = View.generateViewId()

            // Components for which getComponentView returns null get no container.
            getComponentView(parent, childComponent)?.let { fentenoView ->
                if (fentenoView.componentView.id == View.NO_ID) {
                    fentenoView.componentView.id = View.generateViewId()
                }
                // On TV, non-image children may draw beyond their container's bounds.
                if (context.getDeviceType() == "TV" && childComponent !is Image) {
                    parent.clipChildren = false
                }
                fentenoView.updateState(component.state)

                parent.addView(fentenoView.componentView)

                addChild(fentenoView, parent)


                // Children without their own width are recounted for every child, and the count is
                // passed down to updateWidth.
                val childWithoutWidth = component.components().filter { !it.hasWidth() }
                adjustLayoutParams(childComponent, fentenoView, parent, childWithoutWidth.count(), index == component.components().lastIndex)
            }
        }

        // Widths are updated again once all children have been added
        view.post {
            // A second pass through updateWidth after every container has been added.
            component.components().forEachIndexed { index, childComponent ->
                val container = view.getChildAt(index) as FrameLayout? ?: return@forEachIndexed
                val childView = children[index]
                val childWithoutWidth = component.components().filter { !it.hasWidth() }
                updateWidth(container, childComponent, childWithoutWidth.count(), index == component.components().lastIndex)
            }
        }
    }

    /**
     * Per-child gravity inside the stack. Unlike the stack's own alignment, an unset hAlign
     * centers the child.
     */
    private fun getGravityOfComponent(component: Component): Int {
        val horizontalGravity = when (component.style().hAlign) {
            "leading" -> Gravity.START
            "trailing" -> Gravity.END
            else -> Gravity.CENTER_HORIZONTAL
        }

        val verticalGravity = when (component.style().vAlign) {
            "bottom" -> Gravity.BOTTOM
            "top" -> Gravity.TOP
            else -> Gravity.CENTER_VERTICAL
        }

        return verticalGravity xor horizontalGravity
    }

    /**
     * True only when expandToFill is exactly true, so both null and false give a fixed or
     * percentage width.
     */
    private fun takeRemainingSpaceHorizontally(
        childComponent: Component,
        numberOfChildWithoutWidth: Int,
        isLast: Boolean
    ): Boolean {
        if(childComponent.expandToFill == true) return true
        return false
    }

    /**
     * Picks one of three sizing modes for a container. The order matters: expandToFill wins over a
     * percentage width, and a percentage wins over a plain width.
     */
    private fun updateWidth(
        container: FrameLayout,
        childComponent: Component,
        numberOfChildWithoutWidth: Int,
        isLast: Boolean
    ) {
        val params: LinearLayout.LayoutParams = container.layoutParams as LinearLayout.LayoutParams

        val shouldTakeRemainingHSpace =
            takeRemainingSpaceHorizontally(childComponent, numberOfChildWithoutWidth, isLast)

        if (shouldTakeRemainingHSpace) {
            // A width of zero with a weight of 1 lets the container share leftover row space with
            // other weighted containers.
            params.width = 0
            params.weight = 1f
        } else if (childComponent.style().width?.contains("%") == true) {
            // If width is a %, then we need to set the weight to width% and set width to 0
            val stringValue = childComponent.style().width ?: ""
            // Example: "25%" gives 25, which becomes a weight of 0.25. Text before % that does not
            // parse gives a weight of 0, so the container gets no width from weights.
            val percentValue =
                stringValue.substring(0, stringValue.indexOf("%")).toFloatOrNull() ?: 0f
            params.weight = percentValue.toFloat() / 100
            params.width = 0
        } else {
            // No need to take remaining space, so just use the width.
            params.width = container.computeWidth(childComponent.style().width)
            params.weight = 0f
        }
        // Assigning the params back makes the container request a new layout with them.
        container.layoutParams = params
    }
}
