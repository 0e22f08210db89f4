/*
 * Three click listeners, each reading the fragment's fields at click time rather than at
 * construction, so they pick up the fragment's current configuration and services.
 */
package unnamed

import android.view.View
import android.widget.Toast
import fr.torralio.settings.features.analytics.SettingsSource

/** The rows of [ConditionsFragment] that open a configured page; a short toast when it cannot be opened. */
class LegalMentionsClickListener(private val fragment: ConditionsFragment, private val index: Int) : View.OnClickListener {
    /**
     * Both link rows pass a URI from the settings configuration to the fragment's openUri.
     */
    override fun onClick(view: View?) = fragment.openUri(fragment.settingsConfiguration.getLegalNoticeUri())
}

class TermsClickListener(private val fragment: ConditionsFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.openUri(fragment.settingsConfiguration.getSalesConditionsUri())
}

/** The cookie settings row: opens the consent settings. */
class CookiesClickListener(private val fragment: ConditionsFragment, private val index: Int) : View.OnClickListener {
    /**
     * Passes the settings source key along with the request.
     */
    override fun onClick(view: View?) = fragment.settingsSchemeService.openCookies(SettingsSource.key)
}
