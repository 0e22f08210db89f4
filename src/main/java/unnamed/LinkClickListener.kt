/*
 * Click listener that asks the owning fragment's settings service to open a link.
 */
package unnamed

import android.net.Uri
import android.view.View

class LinkClickListener(@JvmField val owner: AuthenticationFragment) : View.OnClickListener
{
  override fun onClick(view: View?)
  {
    owner.settingsSchemeService.openLink(Uri.EMPTY, owner.analyticsSource.key)
  }
}
