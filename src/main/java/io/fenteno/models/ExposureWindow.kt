/*
 * Serializable window pairing a unit with a value; missing fields decode to zero SECONDS.
 */
package io.fenteno.models

import kotlinx.serialization.Serializable

@Serializable
data class ExposureWindow(
    val unit: ExposureUnit = ExposureUnit.SECONDS,
    val value: Long = 0,
)
