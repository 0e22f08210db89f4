// Stand-in for io.fenteno.models.PLYCampaign and ImpressionCap of the Fenteno SDK (not served by any registry).
package io.fenteno.models

import kotlinx.serialization.Serializable

/** How many times a campaign may be displayed. */
@Serializable
data class ImpressionCap(
    val unit: ImpressionUnit = ImpressionUnit.DISPLAYS,
    val value: Int = 0,
)

/** A campaign: its dates and the caps that limit its displays. */
@Serializable
data class PLYCampaign(
    val publicId: String,
    val startDate: String? = null,
    val endDate: String? = null,
    val exposureWindow: ExposureWindow? = null,
    val frequencyCap: FrequencyCap? = null,
    val impressionCap: ImpressionCap? = null,
)
