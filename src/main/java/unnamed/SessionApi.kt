package unnamed

import android.app.Activity
import com.android.billingclient.api.Purchase

/**
 * Store purchase operations (the billing session); every call suspends.
 */
interface SessionApi {
  suspend fun login(activity: Activity, uid: String, eml: String, label: String?, code: Int?, firstExtra: String?, secondExtra: String?): UserResult<PurchasesUpdated>
  suspend fun refreshSession()
  suspend fun logout(): UserResult<Purchase?>
}
