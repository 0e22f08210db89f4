/*
 * Launch source for a deeplink URI; it answers campaign and prefix-parameter queries by delegating
 * to extension functions on that URI.
 */
package unnamed

import android.net.Uri

data class AppLaunchSourceDeeplink(
    val uri: Uri
) : AppLaunchSource {

    override fun getCampaignProperties(
        requiredParams: Map<String, Any>?,
        mappedParams: Map<String, Any>?
    ): Map<String, Any?> {
        // toMap copies each map into a type with nullable keys, and a null map is passed on as
        // null.
        return uri.extractCampaignSource(requiredParams?.toMap<String?, Any?>(), mappedParams?.toMap<String?, Any?>())
    }

    override fun getPrefixProperties(paramsStartWith: List<String>?): Map<String, Any?> {
        return uri.extractPrefixedParams(paramsStartWith)
    }

}
