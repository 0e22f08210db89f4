/*
 * One AppsFlyer event parsed from a tag: name, static properties, computed mappings, background
 * flag.
 */
package com.evdarix.courrierinternationallemag.analytics.providers.appsflyer

data class AppsFlyerEvent(
    val name: String,
    val properties: Map<String, Any>,
    val computedData: Map<String, String>,
    val allowedInBackground: Boolean,
) {
    companion object
}
