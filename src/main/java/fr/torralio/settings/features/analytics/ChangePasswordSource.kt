/*
 * Declares a singleton analytics source built with the "change_password" string.
 */
package fr.torralio.settings.features.analytics

import androidx.compose.runtime.internal.StabilityInferred
import fr.torralio.foundation.analytics.source.AnalyticsSource

@StabilityInferred(parameters = 1)
object ChangePasswordSource :
  AnalyticsSource("change_password")
