/*
 * Declares a singleton analytics source built with the "reset_password_email_sent" string.
 */
package fr.torralio.settings.features.analytics

import androidx.compose.runtime.internal.StabilityInferred
import fr.torralio.foundation.analytics.source.AnalyticsSource

@StabilityInferred(parameters = 1)
object ResetPasswordEmailSentSource :
  AnalyticsSource("reset_password_email_sent")
