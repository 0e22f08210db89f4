package com.evdarix.courrierinternationallemag.analytics.providers.piano

/**
 * Shared payload for media events: raw properties, a send flag, precomputed string data and the
 * send modes.
 */
abstract class BaseMediaEvent(
    val properties: Map<String, Any>,
    val shouldSend: Boolean,
    val computedData: Map<String, String>,
    val sendModes: List<String>,
) {
    /**
     * Empty companion kept so extensions can be declared on BaseMediaEvent.Companion.
     */
    companion object
}
