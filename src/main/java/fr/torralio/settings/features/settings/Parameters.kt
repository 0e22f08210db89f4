/*
 * A closed set of parcelable parameter bundles for settings flows: an email, a password-reset URI,
 * or a Google variant whose intent and social opt-in info both default to null.
 */
package fr.torralio.settings.features.settings

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import fr.torralio.user.authentication.models.SocialOptInUserInfo
import kotlinx.parcelize.Parcelize

sealed class Parameters : Parcelable {

    @Parcelize
    class AuthenticationParameters(val email: String) : Parameters()

    @Parcelize
    class ForgotPasswordParameters(val uri: Uri) : Parameters()

    @Parcelize
    class GoogleParameters(val intent: Intent? = null, val userInfo: SocialOptInUserInfo? = null) : Parameters()
}
