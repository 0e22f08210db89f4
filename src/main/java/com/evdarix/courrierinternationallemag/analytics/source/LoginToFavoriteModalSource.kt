/*
 * Singleton AnalyticsSource built from "login_to_favorite_modal" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object LoginToFavoriteModalSource : AnalyticsSource("login_to_favorite_modal", null)
