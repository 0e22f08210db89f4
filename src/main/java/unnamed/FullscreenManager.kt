/*
 * init must run first. Until then, enterFullscreen returns at once and exitFullscreen changes
 * nothing. enterFullscreen moves the given view into the fullscreen layout, makes it fill the
 * layout, shows it and hides the system bars. exitFullscreen empties and hides the layout and
 * shows the bars again.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Shows a web video's fullscreen view over the main screen, in the layout given at init, with the
 * system bars hidden until it exits.
 */
class FullscreenManager {

    private var activity: Activity? = null
    private var fullscreenLayout: FrameLayout? = null

    fun init(activity: Activity, fullscreenLayout: FrameLayout) {
        this.activity = activity
        this.fullscreenLayout = fullscreenLayout
    }

    fun enterFullscreen(view: View) {
        val layout = fullscreenLayout ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        layout.removeAllViews()
        layout.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        layout.visibility = View.VISIBLE
        activity?.window?.let {
            val controller = WindowCompat.getInsetsController(it, it.decorView)
            // Bars swiped into view appear as transient overlays and hide again by themselves, so
            // the fullscreen view keeps the whole screen.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    fun exitFullscreen() {
        fullscreenLayout?.removeAllViews()
        fullscreenLayout?.visibility = View.GONE
        activity?.window?.let {
            WindowCompat.getInsetsController(it, it.decorView).show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
