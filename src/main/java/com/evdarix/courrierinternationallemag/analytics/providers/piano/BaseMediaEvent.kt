package com.evdarix.courrierinternationallemag.analytics.providers.piano

/**
 * Shared payload for media events: raw properties, a send flag, precomputed string data and the
 * send modes.
 */
abstract class BaseMediaEvent(
    val properties: Map<String, Any?>,
    val shouldSend: Boolean,
    val computedData: Map<String, String>,
    val sendModes: List<String>,
) {
    /**
     * The data a tag shares with one provider only: the map its properties hold under that
     * provider's key (empty when there is none).
     */
    fun getSharedData(provider: String): Map<String, Any?> =
        (properties[provider] as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value } ?: emptyMap()

    /**
     * Empty companion kept so extensions can be declared on BaseMediaEvent.Companion.
     */
    companion object
}
