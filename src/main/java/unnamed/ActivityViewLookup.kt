package unnamed

import android.view.View
import fr.torralio.versionchecker.view.AppUpdaterActivity

/**
 * A function that returns the view with the given id from the given activity.
 */
class ActivityViewLookup(
  private val activity: AppUpdaterActivity,
  private val viewId: Int
) : () -> Any? {

  /**
   * Looks up the view on each call, so the result may be null if the id is absent.
   */
  override fun invoke(): Any? {
    return activity.findViewById<View>(viewId)
  }
}
