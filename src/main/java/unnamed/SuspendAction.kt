package unnamed

import com.android.billingclient.api.Purchase

/**
 * Purchase history service: reads the user's current store purchase (null when there is none).
 */
fun interface SuspendAction {
	suspend fun run(): UserResult<Purchase?>
}
