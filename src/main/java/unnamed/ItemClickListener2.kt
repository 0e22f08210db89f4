/*
 * Forwards a click on a settings row to the adapter's listener, passing its item.
 */
package unnamed

import android.view.View

class ItemClickListener2(
	private val owner: SettingsAdapter,
	private val item: SettingsWithDescSection,
) : View.OnClickListener {
	override fun onClick(view: View?) {
		owner.listener.onItemClick(item)
	}
}
