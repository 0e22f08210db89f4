/*
 * Wraps the injected Google client and the launch of a web sign-in page; it keeps nothing else
 * between calls.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import javax.inject.Inject

/**
 * Starts the social sign-ins of the login screen: Google through the Play services client (its
 * sign-in intent, whose result comes back to the fragment), Apple through its web sign-in page.
 */
class SocialSignInHelper @Inject constructor(
    val googleSignInClient: GoogleSignInClient
) {

    /**
     * The same injected client under a second name; no new client is made.
     */
    val signInClient: GoogleSignInClient
        get() = googleSignInClient

    /** Opens the web sign-in page [uri] (Apple sign-in has no Android SDK). */
    fun launchSignIn(activity: Activity, uri: Uri) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Logger.forest.warn("No app to open $uri")
        }
    }
}
