package unnamed

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Provides the advertising identifier. The context is held through a weak reference.
 * The identifier is fetched in the background when the provider is created.
 */
class AdvertisingIdProvider(context: Context) : StringProvider {

    /**
     * Weak reference lets the context be collected before the background fetch runs; the fetch is
     * then skipped.
     */
    val contextRef = WeakReference(context)

    /**
     * Mutable list of observers that are called when the identifier changes.
     */
    val listeners = mutableListOf<(oldValue: String?, newValue: String?) -> Unit>()

    /**
     * Identifier value.
     */
    var advertisingId: String? by Delegates.observable(null) { _, oldValue: String?, newValue: String? ->
        Logger2.forest.info("AdvertisingId will dispatch change to observers")
        // Iterates over a copy so a listener can add or remove listeners without a concurrent
        // modification error.
        listeners.toMutableList().forEach { listener -> listener(oldValue, newValue) }
    }

    init {
        // The fetch blocks on Play services, so it runs off the calling thread; get() returns null
        // until it completes.
        CoroutineScope(Dispatchers.IO).launch {
            contextRef.get()?.let { appContext ->
                try {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext.applicationContext)
                    // Limited ad tracking sets the value to null, which still notifies listeners.
                    advertisingId = if (adInfo.isLimitAdTrackingEnabled) {
                        // user has deactivated the tracking, don't provide any ID
                        null
                    } else {
                        adInfo.id
                    }
                    Logger2.forest.info("AdvertisingId initialized")
                } catch (e: Exception) {
                    Logger2.forest.error(e)
                }
            }
        }
    }

    override fun get(): String? = advertisingId
}
