/*
 * A Runnable that does one of two jobs depending on index. At 0 it starts back-callback listening
 * on a MaterialBackOrchestrator; at any other value it refreshes a Presenter's progress-bar
 * container.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.motion.MaterialBackOrchestrator

class MaterialBackRunnable(private val runnableTarget: Any, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> (runnableTarget as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            else -> {
                // For any index other than 0 the target must be a Presenter, or the cast throws
                // ClassCastException.
                val container: ConstraintLayout = (runnableTarget as Presenter).subscriptionProgressbarContainer
                refreshView(container)
            }
        }
    }
}
