/*
 * Click listener bound to one settings alert item; each click forwards that item to the adapter's
 * listener.
 */
package unnamed

import android.view.View

internal class ItemClickListener(
    @JvmField val owner: ListAdapter,
    @JvmField val item: SettingsAlertState
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.listener.onItemClick(item)
    }
}
