/*
 * Singleton AnalyticsSource built with the string "tab_webview".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object TabWebViewSource : AnalyticsSource("tab_webview")
