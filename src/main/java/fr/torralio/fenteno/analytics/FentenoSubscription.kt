package fr.torralio.fenteno.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * Analytics source for Fenteno subscriptions; the name string is the reported value.
 */
object FentenoSubscription : AnalyticsSource("fenteno_subscription")
