/*
 * Opens a settings page on click, and shows a short toast if that fails.
 */
package unnamed

import android.view.View
import android.widget.Toast

class SettingsPageClickListener(val fragment: ConditionsFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        val host = fragment
        val schemeService = host.settingsSchemeService
        // A true result means the page opened, and the toast is skipped.
        if (schemeService.openPage()) {
            return
        }
        // The toast needs a context, which is taken from the fragment's activity.
        val context = host.activity
        Toast.makeText(
            context,
            "Impossible d\u2019ouvrir la page",
            Toast.LENGTH_SHORT
        ).show()

    }
}
