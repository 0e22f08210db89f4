/*
 * Click handler that opens the configured privacy policy URI through the scheme service, showing a
 * short toast when no URI exists or opening fails.
 */
package unnamed

import android.view.View
import android.widget.Toast

class UriOpenClickListener(
	val fragment: ConditionsFragment,
) : View.OnClickListener {
	override fun onClick(view: View?) {
		fragment.settingsConfiguration.getPrivacyPolicyUri()?.let {
			if (fragment.settingsSchemeService.openUri(it, false)) {
				return
			}
		}

		Toast.makeText(fragment.activity, "Impossible d’ouvrir la page", Toast.LENGTH_SHORT)
			.show()
	}
}
