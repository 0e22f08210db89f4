/*
 * Parses stream filters from JSON with a Moshi instance built from UserModeJsonAdapter and
 * FilterJsonAdapterFactory, then checks matches() for a given user. Parsing and configuring are
 * separate steps: parse builds the filter, and matchesFor applies the phone app and one user
 * before asking. JSON that is malformed or of an unknown type is expected to parse to null rather
 * than throw.
 */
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
import unnamed.FilterJsonAdapterFactory
import unnamed.StreamFilterApplier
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

    /**
     * Returns null when the adapters reject the JSON, so the tests unwrap with !! only where the
     * JSON is valid.
     */
    private fun parse(json: String) = moshi.adapter(StreamFilter::class.java).fromJson(json)

    /**
     * apply runs again before every matches() call, so one filter object can be checked for one
     * user and then for another.
     */
    private fun StreamFilter.matchesFor(user: StreamFilterUserConfiguration): Boolean {
        StreamFilterApplier.apply(this, phoneApp, user)
        return matches()
    }

    @Test
    fun subscriberStatusFilterKeepsSubscribersOnly() {
        val filter = parse("""{"type":["user_status"],"statuses":["isSubscriber"],"mode":"any"}""")!!

        assertTrue(filter.matchesFor(filterUser(loggedIn = true, subscriber = true)))
        assertFalse(filter.matchesFor(filterUser(loggedIn = true, subscriber = false)))
    }

    @Test
    fun nestedFiltersGetTheUserAndCombine() {
        val anonymousOnly = parse(
            """{"type":["not"],"filter":{"type":["user_status"],"statuses":["isLoggedIn"],"mode":"any"}}"""
        )!!
        // Both children use mode all and the and-filter needs both of them, so only a logged-in
        // user who is not a subscriber passes. The not-filter above passes only when isLoggedIn is
        // false.
        val loggedInFreeUser = parse(
            """{"type":["and"],"filters":[
                {"type":["user_status"],"statuses":["isLoggedIn"],"mode":"all"},
                {"type":["user_status"],"statuses":["!isSubscriber"],"mode":"all"}]}"""
        )!!

        assertTrue(anonymousOnly.matchesFor(filterUser(loggedIn = false, subscriber = false)))
        assertFalse(anonymousOnly.matchesFor(filterUser(loggedIn = true, subscriber = false)))
        assertTrue(loggedInFreeUser.matchesFor(filterUser(loggedIn = true, subscriber = false)))
        assertFalse(loggedInFreeUser.matchesFor(filterUser(loggedIn = true, subscriber = true)))
    }

    @Test
    fun malformedOrUnknownFiltersAreDropped() {
        // An empty statuses list, a numeric mode, a nested filter given as a string and an unknown
        // type each make parse return null.
        assertNull(parse("""{"type":["user_status"],"statuses":[],"mode":"any"}"""))
        assertNull(parse("""{"type":["user_status"],"statuses":["isPremium"],"mode":42}"""))
        assertNull(parse("""{"type":["not"],"filter":"isLoggedIn"}"""))
        assertNull(parse("""{"type":["future_type"]}"""))
    }
}
