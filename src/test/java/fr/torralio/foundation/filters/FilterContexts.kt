/*
 * Supplies the app and user contexts that the filter tests pass to StreamFilterApplier.apply.
 * phoneApp answers as a phone with no app version, no consent answer and no storage service.
 * filterUser builds a user whose subscription answers all follow the single subscriber flag.
 */
package fr.torralio.foundation.filters

import unnamed.AppVersion
import unnamed.DefaultStorageService
import unnamed.StreamFilterConfiguration
import unnamed.StreamFilterUserConfiguration

/** A phone app with no consent and no stored preferences, as the filters see it. */
val phoneApp = object : StreamFilterConfiguration {
    override fun isTablet() = false
    override fun appVersion(): AppVersion? = null
    override fun consentFor(category: String): Boolean? = null
    override val storageService: DefaultStorageService? = null
}

/** A user as the filters see it: logged in or not, subscribed or not. */
fun filterUser(loggedIn: Boolean, subscriber: Boolean) = object : StreamFilterUserConfiguration {
    // isActive, getIsPremium, isPremium, isSubscriber and hasActiveSubscription all return
    // subscriber, so a status filter gets the same answer whichever one it reads. Trial and expiry
    // stay false.
    override fun isActive() = subscriber
    override fun getId(): String? = null
    override fun isExpired() = false
    override fun getIsPremium() = subscriber
    override fun isTrial() = false
    override fun getFeatures(): List<String> = emptyList()
    override fun getLabel(): String? = null
    override fun isLoggedIn() = loggedIn
    override fun isPremium() = subscriber
    override fun isSubscriber() = subscriber
    override fun hasActiveSubscription() = subscriber
    override val userProductCode: String? = null
    override val userSelectionCode: String? = null
    override val userServices: List<String>? = null
}
