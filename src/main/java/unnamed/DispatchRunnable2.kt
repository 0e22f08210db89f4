/*
 * Runs one of two deferred actions picked by kind. Kind 0 scrolls the pager fragment's tab layout
 * to the index held in an IntRef, and any other kind calls StackView.d with the stack and the
 * view.
 */
package unnamed

import fr.torralio.editorial.features.pager.EditorialPagerFragment
import io.fenteno.views.presentation.containers.StackView
import io.fenteno.views.presentation.models.Stack
import kotlin.jvm.internal.Ref

class DispatchRunnable2(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val pagerFragment = first as EditorialPagerFragment
                // The IntRef is read when the runnable runs, not when it is built, so the latest
                // index is used.
                pagerFragment.tabLayout.setScrollPosition((second as Ref.IntRef).element, 0f, true)
            }
            else -> {
                val stack = first as Stack
                StackView.d(stack, second as StackView)
            }
        }
    }
}
