/*
 * Singleton analytics source constructed with the google_ads_interstitial name string.
 */
package fr.torralio.googleads.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object GoogleAdsInterstitialSource : AnalyticsSource("google_ads_interstitial")
