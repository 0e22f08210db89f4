/*
 * Declares a singleton analytics source built with the "settings_theme" string.
 */
package fr.torralio.settings.features.analytics

import androidx.compose.runtime.internal.StabilityInferred
import fr.torralio.foundation.analytics.source.AnalyticsSource

@StabilityInferred(parameters = 1)
object SettingsThemeSource :
  AnalyticsSource("settings_theme")
