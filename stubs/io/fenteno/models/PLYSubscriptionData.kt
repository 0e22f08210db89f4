// Stand-in for io.fenteno.models.PLYSubscriptionData of the Fenteno SDK (not served by any registry).
package io.fenteno.models

import io.fenteno.ext.PLYEnvironment
import kotlinx.serialization.Serializable

/** A subscription the SDK knows of, with its store data. */
@Serializable
data class PLYSubscriptionData(
    val data: PLYSubscription = PLYSubscription(),
)

/** Store data of a subscription. */
@Serializable
data class PLYSubscription(
    val id: String? = null,
    val environment: PLYEnvironment = PLYEnvironment.PRODUCTION,
)
