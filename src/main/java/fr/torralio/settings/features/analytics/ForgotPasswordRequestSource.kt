/*
 * Declares a singleton analytics source built with the "forgot_password_request" string.
 */
package fr.torralio.settings.features.analytics

import androidx.compose.runtime.internal.StabilityInferred
import fr.torralio.foundation.analytics.source.AnalyticsSource

@StabilityInferred(parameters = 1)
object ForgotPasswordRequestSource :
  AnalyticsSource("forgot_password_request")
