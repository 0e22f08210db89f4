package unnamed

import android.view.View

/**
 * Click listener for settings menu navigation items.
 * Delegates click events to the listener of the parent [ListAdapter].
 */
class SettingsItemClickListener constructor(
    @JvmField val owner: ListAdapter,
    @JvmField val item: SettingsMenuSection,
) : View.OnClickListener {
    /**
     * The listener is read at click time. The clicked view is not used.
     */
    override fun onClick(v: View?) {
        // Delegate to listener
        owner.listener.onItemClicked(item)
    }
}
