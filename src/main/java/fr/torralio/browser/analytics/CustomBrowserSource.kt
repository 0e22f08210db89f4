/*
 * Singleton analytics source tagging events with the custom_browser identifier.
 */
package fr.torralio.browser.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object CustomBrowserSource : AnalyticsSource("custom_browser")
