/*
 * Defines the closed set of parcelable argument bundles a settings screen can carry, one subclass
 * per flow.
 */
package fr.torralio.settings.settings

import android.content.Intent
import android.net.Uri
import android.os.Parcelable

import fr.torralio.user.authentication.models.SocialOptInUserInfo

import kotlinx.parcelize.Parcelize

sealed class Parameters : Parcelable {

    @Parcelize
    class ForgotPasswordParameters(
        val uri: Uri
    ) : Parameters()

    @Parcelize
    class AuthenticationParameters(
        val email: String
    ) : Parameters()

    /**
     * Both fields default to null, so this variant can be built with no arguments.
     */
    @Parcelize
    class GoogleParameters(
        val intent: Intent? = null,
        val info: SocialOptInUserInfo? = null
    ) : Parameters()
}
