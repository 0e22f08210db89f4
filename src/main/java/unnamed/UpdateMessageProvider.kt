package unnamed

import com.evdarix.courrierinternationallemag.R
import javax.inject.Inject

/**
 * Supplies the French title, text and icon of the prompt asking users to update the app.
 */
class UpdateMessageProvider @Inject constructor() : IconedItem {

    override fun getDescription(): String =
        "Afin de profiter pleinement de votre application Hebdo Exemple, merci de télécharger la nouvelle version disponible sur le Play Store."

    override fun getTitle(): String = "Veuillez mettre à jour votre application Hebdo Exemple"

    override fun getIcon(): Int = R.drawable.lmd_version_checker_icon
}
