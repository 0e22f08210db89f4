/*
 * Singleton AnalyticsSource built with the string "fullscreen_webview_content".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object FullscreenWebviewContentSource : AnalyticsSource("fullscreen_webview_content")
