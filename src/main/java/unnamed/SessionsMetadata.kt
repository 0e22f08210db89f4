/*
 * Reads the app manifest's meta-data once, at construction, and reports the sessions-enabled flag
 * from it.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

class SessionsMetadata(context: Context) {
  private val metaData =
      context.packageManager
          .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
          .metaData
          ?: Bundle.EMPTY

  fun isSessionsEnabled(): Boolean? {
    // Returns null when the key is absent, so callers can tell an unset flag apart from false.
    return if (metaData.containsKey(ENABLED_META_DATA)) {
      metaData.getBoolean(ENABLED_META_DATA)
    } else {
      null
    }
  }

  companion object {
    private const val ENABLED_META_DATA = "firebase_sessions_enabled"
  }
}
