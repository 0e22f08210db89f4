// Stand-in for the stored user-data entities of io.fenteno.storage.userData in the Fenteno SDK (not served by any registry).
package io.fenteno.storage.userData

import kotlinx.serialization.Serializable

/** A dynamic offering set for a reference: the plan and promotional offer to show. */
@Serializable
data class PLYDynamicOffering(
    val offerId: String? = null,
    val planId: String? = null,
    val reference: String,
)

/** What the SDK remembers of a presentation: when it was shown, dismissed and converted. */
@Serializable
data class PLYScreenEntity(
    val internalId: String,
    val lastDisplayDate: String,
    val lastDismissDate: String? = null,
    val convertedDates: List<String> = emptyList(),
    val displayCount: Int = 0,
    val dismissCount: Int = 0,
)

/** What the SDK remembers of a placement. */
@Serializable
data class PLYPlacementEntity(
    val internalId: String,
    val lastDisplayDate: String,
    val lastConversionDate: String? = null,
)

/** What the SDK remembers of a campaign: its displays and the session of the last one. */
@Serializable
data class PLYCampaignEntity(
    val internalId: String,
    val displayCount: Int = 0,
    val firstDisplayDate: String? = null,
    val lastDisplayDate: String? = null,
    val lastSessionNumber: Int = 0,
)
