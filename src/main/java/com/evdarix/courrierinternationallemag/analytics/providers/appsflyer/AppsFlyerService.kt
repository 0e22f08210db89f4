/*
 * Contract for the AppsFlyer integration used by the analytics provider. It covers initialisation
 * with the main activity, startup with a conversion listener, event and revenue logging, user and
 * customer ids, and deep-link intent and attribution URI handling. State lists the lifecycle
 * phases an implementation can report, from waiting through starting to started or error.
 */
package com.evdarix.courrierinternationallemag.analytics.providers.appsflyer

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import unnamed.NavigationController

interface AppsFlyerService {
    val appsFlyerId: String?
    val isActive: Boolean

    fun initialize(activity: MainActivity)

    fun startWithListener(
        appsFlyerConversionListener: AppsFlyerAnalyticsProvider,
        navigationController: NavigationController
    )

    fun logEvent2(
        eventName: String,
        eventValues: LinkedHashMap<String, Any>
    )

    fun logRevenue(
        productId: String,
        orderId: String,
        purchaseToken: String,
        currency: String,
        price: Long
    )

    fun setUserId(userId: String?)

    fun setCustomerId(id: String)

    fun handleIntent(activity: AppCompatActivity, intent: Intent?, isOnCreate: Boolean)

    fun resolveAttributionUri(uri: Uri): Uri?

    enum class State {
        WAITING,
        WAITING_FOR_ACTIVITY,
        STARTING,
        STARTED,
        ERROR
    }
}
