/*
 * Serializable cap pairing a unit with a value; missing fields decode to zero APP_SESSIONS.
 */
package io.fenteno.models

import kotlinx.serialization.Serializable

@Serializable
data class FrequencyCap(
    val unit: FrequencyUnit = FrequencyUnit.APP_SESSIONS,
    val value: Long = 0,
)
