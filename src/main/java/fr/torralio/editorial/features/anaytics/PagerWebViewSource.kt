/*
 * Singleton AnalyticsSource built with the string "pager_webview".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object PagerWebViewSource : AnalyticsSource("pager_webview")
