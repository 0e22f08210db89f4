/*
 * Turns an update state into a configured update URL and passes both to the navigation controller,
 * and opens either the store listing for this app or a website fallback. The configuration is read
 * at each call, so it reflects whatever the configuration manager holds at that moment.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration

import fr.torralio.configuration.ConfManager
import fr.torralio.versionchecker.view.AppUpdaterActivity

import javax.inject.Inject

class AppUpdateNavigator
@Inject constructor
(
  val context: Context,
  val confManager: ConfManager<Configuration>,
  val navigationController: NavigationController,
) : AppUpdaterNavigator
{
  override fun handleUpdateState( activity: Activity, updateState: UpdateState )
  {
    val url = when (updateState)
    {
      // FORCED and INCENTIVE read different configured URLs; a missing application section gives
      // null, which is passed on as is.
      UpdateState.FORCED -> confManager.conf.application?.forcedUpdateUrl
      UpdateState.INCENTIVE -> confManager.conf.application?.suggestedUpdateUrl
      // OUTDATED_OS still opens the update screen, but with no URL.
      UpdateState.OUTDATED_OS -> null
      // NONE returns from the whole method, so nothing is opened.
      UpdateState.NONE -> return
    }
    navigationController.openAppUpdate(updateState, url)
  }

  override fun openStore( activity: AppUpdaterActivity, websiteFallbackUrl: String? )
  {
    val packageName = context.packageName
    navigationController.openAppStore(activity, packageName, websiteFallbackUrl)
  }

  override fun openWebsiteFallback( activity: Activity )
  {
    // With no application section or no configured fallback, a built-in default address is opened
    // instead.
    val websiteFallbackUrl = confManager.conf.application?.websiteFallbackUrl ?: "https://www.magazine.example"
    UriOpener.openUri(activity, Uri.parse(websiteFallbackUrl))
  }
}
