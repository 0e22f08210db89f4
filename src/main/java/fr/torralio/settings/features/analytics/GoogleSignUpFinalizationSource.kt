/*
 * Declares a singleton analytics source built with the "google_signup_finalization" string.
 */
package fr.torralio.settings.features.analytics

import androidx.compose.runtime.internal.StabilityInferred
import fr.torralio.foundation.analytics.source.AnalyticsSource

@StabilityInferred(parameters = 1)
object GoogleSignUpFinalizationSource :
  AnalyticsSource("google_signup_finalization")
