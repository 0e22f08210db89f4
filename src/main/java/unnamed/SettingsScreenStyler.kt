/*
 * Copies values from a settings configuration onto views of the settings screen. Each method reads
 * configuration getters and writes the results onto the given views; text styling does nothing.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import unnamed.SettingsConfiguration as AppConfiguration

/**
 * Style the settings screen
 */
object SettingsScreenStyler {

    fun applyTextViewStyle(settingsConfiguration: AppConfiguration, context: Context, vararg textViews: TextView) {
        // No style is applied to the text views.
    }

    /**
     * With no maximum width configured, every view keeps its current width.
     */
    fun applyScreenWidth(settingsConfiguration: AppConfiguration, vararg views: View) {
        settingsConfiguration.getMaxWidthForScreen()?.let { screenWidth ->
            views.forEach {
                try {
                    // updateLayoutParams casts layoutParams to a non-null type, so a view without
                    // LayoutParams throws here; catching it lets the remaining views still be
                    // updated.
                    it.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = screenWidth.toInt()
                    }
                } catch (nullPointerException: NullPointerException) {
                    // The view has no LayoutParams, its width is left unchanged
                }
            }
        }
    }

    /** [applyTextViewStyle] for an array of views. */
    fun apply(settingsConfiguration: AppConfiguration, context: Context, views: Array<TextView>) =
        applyTextViewStyle(settingsConfiguration, context, *views)

    /**
     * requireContext throws unless the fragment is attached. The text color is a resource id, and
     * a missing navigation icon skips the tint.
     */
    fun applyToolbarStyle(settingsConfiguration: AppConfiguration, fragment: Fragment, toolbar: MaterialToolbar) {
        settingsConfiguration.getToolbarTextColor().let {
            toolbar.navigationIcon?.setTint(ContextCompat.getColor(fragment.requireContext(), it))
        }

        settingsConfiguration.getToolbarTitleStyle().let { titleTextAppearance ->
            toolbar.setTitleTextAppearance(fragment.requireContext(), titleTextAppearance)
        }
    }
}
