package unnamed

import android.app.Activity

/**
 * Session operations; every call suspends and returns an untyped result.
 */
interface SessionApi {
  suspend fun login(activity: Activity, uid: String, eml: String, label: String?, code: Int?, firstExtra: String?, secondExtra: String?): Any
  suspend fun refreshSession(): Any
  suspend fun logout(): Any
}
