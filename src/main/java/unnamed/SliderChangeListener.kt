/*
 * Applies size slider moves. The slider value, cut down to a whole index, picks an option from the
 * settings service. That option is reported to the view model and then selected.
 */
package unnamed

import com.google.android.material.slider.Slider
import fr.torralio.editorial.features.anaytics.ArticleSettingsSource

internal class SliderChangeListener(
    private val owner: ArticleActionsBottomSheet,
) : Slider.OnChangeListener {

    override fun onValueChange(
        slider: Slider,
        value: Float,
        fromUser: Boolean,
    ) {
        // Changes made in code are ignored; only moves made by the user count.
        if (fromUser) {
            // A value of 2.0 picks the third option; an index outside the list gives null, and
            // nothing happens.
            owner.getUserSettingsService().getSizeOptions().getOrNull(value.toInt())?.let { selected ->
                owner.getViewModel().onSettingChanged(SizeSetting(selected.size), ArticleSettingsSource.SLIDER)
                owner.getUserSettingsService().selectSize(selected)
            }
        }
    }
}
