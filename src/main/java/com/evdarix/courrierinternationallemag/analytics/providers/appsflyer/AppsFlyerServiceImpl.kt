/*
 * Wraps the AppsFlyer SDK singleton behind a small state machine, so that the SDK starts only once
 * two calls have both happened, in either order: initialize with the main activity, and
 * startWithListener from the analytics provider. The state field is the shared gate. The first of
 * the two calls parks it in WAITING_FOR_ACTIVITY or STARTING, and the second calls startSdk, which
 * marks it STARTED. Every later use of the SDK (events, revenue, uninstall token, OneLink intents,
 * the id) does nothing until STARTED, except setUserId, which reaches the SDK in any state.
 */
package com.evdarix.courrierinternationallemag.analytics.providers.appsflyer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.configuration.ConfManager
import javax.inject.Inject
import unnamed.CmpService
import unnamed.DeepLinkMatcher
import unnamed.DeviceInfo
import unnamed.Logger2
import unnamed.NavigationController

/**
 * The AppsFlyer SDK behind [AppsFlyerService]: active when the configuration's appsflyer block is;
 * started once both the main activity is there and the provider asks for it; sends events,
 * revenue, the user id and the push token, and resolves OneLink links when it is not active.
 */
class AppsFlyerServiceImpl @Inject constructor(
    private val context: Context,
    private val confManager: ConfManager<Configuration>,
    private val deviceInfo: DeviceInfo,
    private val cmpService: CmpService,
    private val appLaunchSourceManager: AppLaunchSourceManager,
    private val deepLinkMatcher: DeepLinkMatcher,
) : AppsFlyerService {

    /**
     * Starts at WAITING and is changed only by initialize, startWithListener and startSdk; once
     * STARTED nothing moves it back.
     */
    private var state = AppsFlyerService.State.WAITING
    private var listener: AppsFlyerAnalyticsProvider? = null

    /**
     * Null until the SDK is started, so callers early in the app's life must expect null.
     */
    override val appsFlyerId: String?
        get() = if (state == AppsFlyerService.State.STARTED) AppsFlyerLib.getInstance().getAppsFlyerUID(context) else null

    override val isActive: Boolean
        get() = confManager.getConf().thirdParties?.appsFlyer?.active == true

    override fun initialize(activity: MainActivity) {
        val devKey = context.getString(R.string.appsflyer_dev_key)
        // With an inactive configuration or an empty dev key this returns before any state change,
        // so the state stays as it was and the SDK is neither initialized nor started from here.
        if (!isActive || devKey.isEmpty()) return
        AppsFlyerLib.getInstance().setDebugLog(!deviceInfo.isProductionBuild())
        AppsFlyerLib.getInstance().init(devKey, null, activity.applicationContext)
        // Example: initialize first moves WAITING to WAITING_FOR_ACTIVITY and startWithListener
        // then starts the SDK; in the other order startWithListener leaves STARTING and this call
        // starts it. Any other state is logged as a warning.
        when (state) {
            AppsFlyerService.State.WAITING -> state = AppsFlyerService.State.WAITING_FOR_ACTIVITY
            AppsFlyerService.State.STARTING -> startSdk()
            else -> Logger2.forest.warn(InvalidStateMessage(state)().toString())
        }
    }

    override fun startWithListener(
        appsFlyerConversionListener: AppsFlyerAnalyticsProvider,
        navigationController: NavigationController
    ) {
        listener = appsFlyerConversionListener
        when (state) {
            AppsFlyerService.State.WAITING -> state = AppsFlyerService.State.STARTING
            AppsFlyerService.State.WAITING_FOR_ACTIVITY -> startSdk()
            else -> Logger2.forest.warn(InvalidStateMessage(state)().toString())
        }
    }

    private fun startSdk() {
        // The listener is always set by now, because both paths into startSdk pass through
        // startWithListener; it is registered ahead of start.
        listener?.let { AppsFlyerLib.getInstance().registerConversionListener(context, it) }
        AppsFlyerLib.getInstance().start(context)
        state = AppsFlyerService.State.STARTED
    }

    override fun logEvent2(eventName: String, eventValues: LinkedHashMap<String, Any>) {
        // Events logged before the start are dropped, not queued.
        if (state != AppsFlyerService.State.STARTED) return
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues)
    }

    /** [price] is in micro-units of [currency], as the store gives it. */
    override fun logRevenue(productId: String, orderId: String, purchaseToken: String, currency: String, price: Long) {
        // The store gives micro-units: a price of 4_990_000 gives a revenue of 4.99, and the
        // Double division keeps the cents.
        logEvent2(
            AFInAppEventType.PURCHASE,
            linkedMapOf(
                AFInAppEventParameterName.CONTENT_ID to productId,
                AFInAppEventParameterName.ORDER_ID to orderId,
                AFInAppEventParameterName.RECEIPT_ID to purchaseToken,
                AFInAppEventParameterName.CURRENCY to currency,
                AFInAppEventParameterName.REVENUE to price / 1_000_000.0,
            )
        )
    }

    override fun setUserId(userId: String?) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    /** The push token, for uninstall measurement. */
    override fun setCustomerId(id: String) {
        // A token given before the start is dropped, not kept for later.
        if (state == AppsFlyerService.State.STARTED) AppsFlyerLib.getInstance().updateServerUninstallToken(context, id)
    }

    override fun handleIntent(activity: AppCompatActivity, intent: Intent?, isOnCreate: Boolean) {
        val uri = intent?.data ?: return
        // Only OneLink URIs go to the SDK, and only once it is started; any other link is ignored
        // here.
        if (state != AppsFlyerService.State.STARTED || !deepLinkMatcher.isOneLinkUri(uri)) return
        // Outside onCreate the new intent replaces the activity's own before the SDK handles it.
        if (!isOnCreate) activity.intent = intent
        AppsFlyerLib.getInstance().performOnDeepLinking(intent, activity)
    }

    /** Without the SDK, a OneLink link gives the deep link it carries (af_dp or deep_link_value). */
    override fun resolveAttributionUri(uri: Uri): Uri? =
        (uri.getQueryParameter("af_dp") ?: uri.getQueryParameter("deep_link_value"))?.let(Uri::parse)
}
