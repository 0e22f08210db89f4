/*
 * After a one-second delay, reads the activity's launch source and, for deeplink, push URL or
 * universal link sources, opens that URI on the main thread. The intent is marked handled before
 * navigating, so a second run on the same intent returns early.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import com.evdarix.courrierinternationallemag.features.home.MainActivity

class IntentNavigationCoroutine
(
  val activity: MainActivity,
  val intent: Intent?,
  val forceNavigation: Boolean,
)
{
  suspend fun navigate( ) {
    // Wait before handling the launch source
    delay(1000L)

    val appLaunchSourceManager = activity.appLaunchSourceManager
    // Any other launch source ends the method without navigating.
    val uri: Uri = when (val source = appLaunchSourceManager.getLaunchSource())
    {
      is AppLaunchSourceDeeplink -> source.uri
      is AppLaunchSourcePushUrl -> source.uri
      is AppLaunchSourceUniversalLink -> source.uri
      else -> return
    }

    // A null intent or missing extras count as not from a push.
    val fromPush = intent?.extras?.getBoolean("EXTRA_IS_PUSH") ?: false

    if (intent?.extras?.getBoolean("EXTRA_IS_HANDLED") == true) return

    intent?.putExtra("EXTRA_IS_HANDLED", true)
    // Navigation changes the screen's fragments, which only the main thread may do.
    withContext(Dispatchers.Main) { activity.navigationController.openScheme(
      SchemeEvent(uri, null, true,
      fromPush, forceNavigation), activity) }
  }
}
