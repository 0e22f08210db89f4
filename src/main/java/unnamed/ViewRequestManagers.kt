package unnamed

import android.view.View
import com.evdarix.courrierinternationallemag.R

/**
 * Returns the [ViewTargetAttachListener] kept in the tag of [view], creating and registering one if there is none yet.
 */
fun getRequestManager(view: View): ViewTargetAttachListener {
    (view.getTag(R.id.coil3_request_manager) as? ViewTargetAttachListener)
        ?.let { return it }

    // Double-checked lookup: the tag is read again under the view's lock so two threads racing
    // past the first check register only one listener.
    return synchronized(view) {
        (view.getTag(R.id.coil3_request_manager) as? ViewTargetAttachListener)
            ?.let { return@synchronized it }

        // The listener is registered and then stored in the tag, so later calls find it without
        // adding a duplicate.
        return@synchronized ViewTargetAttachListener(view).also {
            view.addOnAttachStateChangeListener(it)
            view.setTag(R.id.coil3_request_manager, it)
        }
    }
}
