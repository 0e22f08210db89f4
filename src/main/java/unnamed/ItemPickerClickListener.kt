/*
 * Applies a dialog pick to the debug configuration for one layout alert type, then dismisses the
 * dialog.
 */
package unnamed

import android.content.DialogInterface

public class ItemPickerClickListener(
    val host: DebugMenuViewModel,
    val type: LayoutAlertType,
    val items: List<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Position 0 calls updateChoice without an item, so items[0] is never read.
        if ((which == 0)) {
            host.configuration.updateChoice(type)
        } else {
            val item = items[which]
            host.configuration.updateChoice(type, item)
        }
        dialog?.dismiss()
    }
}
