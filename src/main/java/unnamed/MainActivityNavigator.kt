/*
 * A contract for bringing intents into MainActivity. An implementation reports whether it can
 * handle a given activity, is initialized with a context and set up with the application, routes
 * or handles intents, extracts their Uri, and shows held-back messages.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evdarix.courrierinternationallemag.application.CriApplication
import com.evdarix.courrierinternationallemag.features.home.MainActivity

interface MainActivityNavigator {

    fun canHandle(activity: Activity?): Boolean

    fun initialize(context: Context)

    /**
     * Both routing methods accept a null intent, so implementations must cope with a missing one.
     */
    fun routeIntent(activity: MainActivity, intent: Intent?)

    fun handleIntent(activity: MainActivity, intent: Intent?)

    fun extractUri(intent: Intent?): Uri?

    fun setup(applicationContext: CriApplication)

    /** Shows the in-app messages held back while another screen was in front. */
    fun showPendingMessages(activity: FragmentActivity)

}
