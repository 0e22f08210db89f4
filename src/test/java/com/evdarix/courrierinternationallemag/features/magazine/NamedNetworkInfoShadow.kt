/*
 * Gives every NetworkInfo a type name derived from its numeric type, so code that reads
 * getTypeName() sees "WIFI" or "MOBILE" instead of null. Each test class turns it on through
 * @Config(shadows = ...).
 */
package com.evdarix.courrierinternationallemag.features.magazine

import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The host's networks with their type names: Robolectric's NetworkInfo has none (getTypeName() is null), which the
 * reader SDK reads (ConnectivityHelper.isConnected) when the app starts.
 */
@Implements(NetworkInfo::class)
class NamedNetworkInfoShadow : ShadowNetworkInfo() {
    /**
     * Robolectric calls this in place of NetworkInfo.getTypeName while the shadow is active. Any
     * type other than Wi-Fi or mobile still yields null.
     */
    @Implementation
    protected fun getTypeName(): String? = when (type) {
        ConnectivityManager.TYPE_WIFI -> "WIFI"
        ConnectivityManager.TYPE_MOBILE -> "MOBILE"
        else -> null
    }
}
