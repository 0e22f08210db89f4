/*
 * Adapts a TabLayout so that, once pagerService holds an element for pagerId, tab 0 acts as a
 * customization button and an extra tab sits right after the first customizable element. getTabAt
 * and setScrollPosition shift pager positions past these tabs, and selectTab sends taps on them
 * elsewhere or drops them. pagerService must be set before any of these methods run with a
 * non-null pagerId.
 */
package fr.torralio.editorial.features.pager

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.evdarix.courrierinternationallemag.R
import unnamed.PagerElementRepository

/**
 * Override of [TabLayout] to handle the particular use case of the customization button on first
 * position and the separator preceding the custom tabs for custom tabs indexes.
 */
class EditorialTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TabLayout(context, attrs, 0) {

    lateinit var pagerService: PagerElementRepository

    var pagerId: String? = null

    var customizationClickCallback: (() -> Unit)? = null

    /**
     * Maps a pager position to a raw tab index by adding 1 for the customization tab, or 2 from
     * the separator on. With the separator at 3, position 2 gives tab 3 and position 3 gives tab
     * 5, so tab 4 is the separator. Positions stay unchanged when pagerId is null or has no
     * element.
     */
    fun shiftPositionForCustomTab(position: Int): Int {
        val pagerIdNotNull = pagerId ?: return position
        if (!pagerService.hasPagerElement(pagerIdNotNull)) return position
        val separatorPosition = getCustomizationSeparatorPosition()
        return if (separatorPosition != null && position >= separatorPosition) {
            position + 2
        } else {
            position + 1
        }
    }

    fun refreshCustomizationTab() {
        val pagerIdNotNull = pagerId ?: return
        if (!pagerService.hasPagerElement(pagerIdNotNull)) return
        // Calls super.getTabAt because 0 is the raw index of the customization tab, and the
        // override would shift it to 1.
        val customizationTab = super.getTabAt(0)
        // The badged icon shows once the pager element has stopped loading.
        val withBadge = !pagerService.getPagerElement(pagerIdNotNull).isPagerLoading()
        applyCustomizationTabState(customizationTab?.customView as? ImageView ?: return, withBadge)
    }

    /**
     * Returns the index of the first customizable element in the pager list, or null when none is
     * customizable or no element exists.
     */
    fun getCustomizationSeparatorPosition(): Int? {
        val pagerIdNotNull = pagerId ?: return null
        if (!pagerService.hasPagerElement(pagerIdNotNull)) return null
        pagerService.getPagerElements(pagerIdNotNull).forEachIndexed { index, pagerElement ->
            if (pagerElement.isCustomizable) return index
        }
        return null
    }

    /**
     * Callers pass pager positions, and the shift keeps them off the customization and separator
     * tabs.
     */
    override fun getTabAt(position: Int) = super.getTabAt(shiftPositionForCustomTab(position))

    override fun selectTab(tab: Tab?, updateIndicator: Boolean) {
        val pagerIdNotNull = pagerId
        if (pagerIdNotNull == null) {
            super.selectTab(tab, updateIndicator)
            return
        }

        if (!pagerService.hasPagerElement(pagerIdNotNull)) {
            super.selectTab(tab, updateIndicator)
            return
        }

        // tab.position is the raw index here, so 0 is the customization tab, which runs the
        // callback instead of being selected.
        if (tab?.position == 0) {
            customizationClickCallback?.let { it() }
            return
        }

        val indexOfSeparator = getCustomizationSeparatorPosition()
        // Raw index separator + 1 is the separator tab, so selecting it does nothing.
        if (indexOfSeparator != null && tab?.position == indexOfSeparator + 1) {
            return
        }
        super.selectTab(tab, updateIndicator)
    }

    /**
     * Scroll positions come from the pager, so they are shifted the same way as in getTabAt.
     */
    override fun setScrollPosition(position: Int, positionOffset: Float, updateSelectedText: Boolean) {
        super.setScrollPosition(shiftPositionForCustomTab(position), positionOffset, updateSelectedText)
    }

    companion object {
        /**
         * Applies the shared customization tab icon + content description state to [imageView].
         *
         * @param imageView the view hosting the customization tab's custom view.
         * @param withBadge true shows the badged variant, false shows the plain variant.
         */
        @JvmStatic
        fun applyCustomizationTabState(imageView: ImageView, withBadge: Boolean) {
            imageView.setImageResource(
                if (withBadge) R.drawable.lmd_editorial_ic_perso_rubrics_with_badge
                else R.drawable.lmd_editorial_ic_perso_rubrics
            )
            imageView.contentDescription =
                if (withBadge) "Personnaliser les rubriques, nouvelles notifications" else "Personnaliser les rubriques"
        }
    }
}
