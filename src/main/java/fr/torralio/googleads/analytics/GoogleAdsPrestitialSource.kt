/*
 * Singleton analytics source constructed with the google_ads_prestitial name string.
 */
package fr.torralio.googleads.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object GoogleAdsPrestitialSource : AnalyticsSource("google_ads_prestitial")
