/*
 * Looks up the advertising identifier inside a coroutine and stores it on the owning provider, but
 * only when the user has not limited ad tracking; otherwise the stored id is left unchanged.
 */
package unnamed

import android.os.SystemClock
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope

class AdvertisingIdFetcher(val owner: AdvertisingIdProvider) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // When the reference yields null, nothing is fetched, stored or logged.
            val context = owner.contextRef.get()
            context?.let {
                val startTime = SystemClock.elapsedRealtime()
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(it)
                if (!adInfo.isLimitAdTrackingEnabled) {
                    owner.advertisingId = adInfo.id
                    AppLog.instance.log("get advertising id info: %s in %d ms", owner.advertisingId, (SystemClock.elapsedRealtime() - startTime))
                }
            }
        } catch (e: Exception) {
            // Any exception from the lookup is reported here instead of being rethrown, so a
            // failed fetch also leaves the stored id unchanged.
            AppLog.instance.report(e, "can not get advertising id info")
        }
    }
}
