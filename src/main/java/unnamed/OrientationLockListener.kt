package unnamed

import android.view.OrientationEventListener
import android.widget.FrameLayout
import com.evdarix.courrierinternationallemag.features.home.MainActivity

/**
 * Rotates the given layout to follow the device orientation while the rotation helper
 * is in reversed mode and auto-rotation is off.
 */
internal class OrientationLockListener(
    activity: MainActivity,
    private val autoRotate: Boolean,
    private val rotationHelper: RotationAnimator,
    private val layout: FrameLayout,
) : OrientationEventListener(activity) {
    /**
     * Called when the orientation of the device changes.
     * It animates the rotation of the layout based on the current device orientation.
     *
     * @param orientation The current orientation of the device in degrees.
     */
    override fun onOrientationChanged(orientation: Int) {
        // Does nothing while auto-rotation is on or the helper is not reversed.
        if (autoRotate || !rotationHelper.reversed) return
        
        // Checks run in this order, so if tolerance windows overlap, the earlier one wins.
        when {
            rotationHelper.isWithinTolerance(orientation, 0) -> {
                rotationHelper.animateRotation(layout, 0f, reversed = true)
            }
            // Device angles map to opposite layout angles: 270 gives 90f and 90 gives -90f.
            rotationHelper.isWithinTolerance(orientation, 270) -> {
                rotationHelper.animateRotation(layout, 90f, reversed = false)
            }
            rotationHelper.isWithinTolerance(orientation, 180) -> {
                rotationHelper.animateRotation(layout, 180f, reversed = true)
            }
            rotationHelper.isWithinTolerance(orientation, 90) -> {
                rotationHelper.animateRotation(layout, -90f, reversed = false)
            }
        }
    }
}
