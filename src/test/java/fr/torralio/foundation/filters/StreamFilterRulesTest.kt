package fr.torralio.foundation.filters

import android.app.Application
import com.squareup.moshi.Moshi
import fr.torralio.foundation.filters.adapters.UserModeJsonAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppVersion
import unnamed.DefaultStorageService
import unnamed.FilterJsonAdapterFactory
import unnamed.StreamFilterApplier
import unnamed.StreamFilterConfiguration
import unnamed.StreamFilterUserConfiguration

/**
 * The stream-filter rules that decide what a free or a subscribed user sees: filters parsed from
 * the configuration's JSON with the adapters ParserModule registers, then configured and matched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamFilterRulesTest {

    private val moshi = Moshi.Builder()
        .add(UserModeJsonAdapter())
        .add(FilterJsonAdapterFactory())
        .build()

    private val app = object : StreamFilterConfiguration {
        override fun isTablet() = false
        override fun appVersion(): AppVersion? = null
        override fun consentFor(category: String): Boolean? = null
        override val storageService: DefaultStorageService? = null
    }

    private fun user(loggedIn: Boolean, subscriber: Boolean) = object : StreamFilterUserConfiguration {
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

    private fun parse(json: String) = moshi.adapter(StreamFilter::class.java).fromJson(json)

    private fun StreamFilter.matchesFor(user: StreamFilterUserConfiguration): Boolean {
        StreamFilterApplier.apply(this, app, user)
        return matches()
    }

    @Test
    fun subscriberStatusFilterKeepsSubscribersOnly() {
        val filter = parse("""{"type":["user_status"],"statuses":["isSubscriber"],"mode":"any"}""")!!

        assertTrue(filter.matchesFor(user(loggedIn = true, subscriber = true)))
        assertFalse(filter.matchesFor(user(loggedIn = true, subscriber = false)))
    }

    @Test
    fun nestedFiltersGetTheUserAndCombine() {
        val anonymousOnly = parse(
            """{"type":["not"],"filter":{"type":["user_status"],"statuses":["isLoggedIn"],"mode":"any"}}"""
        )!!
        val loggedInFreeUser = parse(
            """{"type":["and"],"filters":[
                {"type":["user_status"],"statuses":["isLoggedIn"],"mode":"all"},
                {"type":["user_status"],"statuses":["!isSubscriber"],"mode":"all"}]}"""
        )!!

        assertTrue(anonymousOnly.matchesFor(user(loggedIn = false, subscriber = false)))
        assertFalse(anonymousOnly.matchesFor(user(loggedIn = true, subscriber = false)))
        assertTrue(loggedInFreeUser.matchesFor(user(loggedIn = true, subscriber = false)))
        assertFalse(loggedInFreeUser.matchesFor(user(loggedIn = true, subscriber = true)))
    }

    @Test
    fun malformedOrUnknownFiltersAreDropped() {
        assertNull(parse("""{"type":["user_status"],"statuses":[],"mode":"any"}"""))
        assertNull(parse("""{"type":["user_status"],"statuses":["isPremium"],"mode":42}"""))
        assertNull(parse("""{"type":["not"],"filter":"isLoggedIn"}"""))
        assertNull(parse("""{"type":["future_type"]}"""))
    }
}
