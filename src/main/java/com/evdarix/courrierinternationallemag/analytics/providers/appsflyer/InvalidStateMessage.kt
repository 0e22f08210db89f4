/*
 * Lazy message supplier describing an unexpected AppsFlyerService.State, built only when invoked.
 */
package com.evdarix.courrierinternationallemag.analytics.providers.appsflyer

class InvalidStateMessage(private val state: AppsFlyerService.State) : () -> Any? {
    override fun invoke(): Any {
        return "Received invalid internal state $state"
    }
}
