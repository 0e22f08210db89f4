/*
 * Singleton AnalyticsSource built from "login_to_open_publication_modal" and a null second
 * argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object LoginToOpenPublicationModalSource : AnalyticsSource("login_to_open_publication_modal", null)
