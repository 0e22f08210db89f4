/*
 * Forwards the wall's two buttons to the fragment's navigation controller, tagging both with the
 * tab's source key.
 */
package unnamed

import com.evdarix.courrierinternationallemag.analytics.source.TabCourrierSource
import com.evdarix.courrierinternationallemag.features.moncourrier.ui.MonCourrierNoAccountView
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * The Mon Courrier connection wall's buttons: log in or create an account, opened from this tab.
 */
class MonCourrierNoAccountListener(private val fragment: MonCourrierFragment) : MonCourrierNoAccountView.Listener {
    override fun onLoginClick() {
        // The NavigationInfo carries only the tab source key, and false is passed as the
        // appSettings flag.
        fragment.navigationController.openLogin(NavigationInfo(null, TabCourrierSource.key, null), false)
    }

    override fun onCreateAccountClick() {
        // This is the same as the login call, but opens sign-up.
        fragment.navigationController.openSignUp(NavigationInfo(null, TabCourrierSource.key, null), false)
    }
}
