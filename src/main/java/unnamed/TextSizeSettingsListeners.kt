/*
 * Passes slider moves to the view model, and text size updates back to the fragment's redraw.
 */
package unnamed

import androidx.lifecycle.Observer
import com.google.android.material.slider.Slider

/** The text size slider: a position the reader moved to picks the size at that index. */
class ModeClickListener(private val fragment: TextSizeSettingsFragment) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Changes made in code arrive with fromUser false and are ignored, so they do not loop
        // back. The float position is truncated, so 2.0 becomes index 2.
        if (fromUser) fragment.viewModel.selectTextSize(value.toInt())
    }
}

/** Redraws the slider and the preview when the chosen text size changes. */
class TextSizeOptionsObserver(private val fragment: TextSizeSettingsFragment) : (TextSize) -> Unit {
    override fun invoke(textSize: TextSize) {
        TextSizeSettingsFragment.refreshTextSizeState(fragment)
    }
}
