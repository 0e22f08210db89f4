/*
 * Supplies fixed French text and an icon for an update prompt. The label asks the user to download
 * the new version from the Play Store, and the subtitle asks them to update the app.
 */
package unnamed

import com.evdarix.courrierinternationallemag.R
import javax.inject.Inject

class UpdateMessageProvider @Inject constructor() : IconedItem {

    override val label: String get() =
        "Afin de profiter pleinement de votre application Hebdo Exemple, merci de télécharger la nouvelle version disponible sur le Play Store."

    override val subtitle: String? get() = "Veuillez mettre à jour votre application Hebdo Exemple"

    override val icon: Int get() = R.drawable.lmd_version_checker_icon
}
