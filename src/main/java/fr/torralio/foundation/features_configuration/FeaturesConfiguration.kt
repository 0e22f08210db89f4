/*
 * Holds the parsed feature configuration, with one nullable property per top-level JSON key, each
 * defaulting to null.
 */
package fr.torralio.foundation.features_configuration

import com.squareup.moshi.Json

/**
 * The four map-typed properties key each model by its entry name inside that section's JSON
 * object.
 */
data class FeaturesConfiguration(
    @Json(name = "metadata") val metadata: Metadata? = null,
    @Json(name = "authentication_incitement") val authenticationIncitements: Map<String, AuthenticationIncitement>? = null,
    @Json(name = "subscription_incitement") val subscriptionIncitements: Map<String, SubscriptionIncitement>? = null,
    @Json(name = "redirect_incitement") val redirectIncitements: Map<String, RedirectIncitement>? = null,
    @Json(name = "payment_alert") val paymentAlerts: Map<String, Alert>? = null,
    @Json(name = "notification") val notification: Notification? = null,
    @Json(name = "live") val live: Live? = null,
)
