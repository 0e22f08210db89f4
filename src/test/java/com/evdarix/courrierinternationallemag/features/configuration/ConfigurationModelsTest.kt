/*
 * Checks that configuration JSON parses into the app's models through the Moshi instance
 * configurationMoshi() builds, and that Configuration.tabs selects tabs per user. Each test feeds
 * a literal JSON string to an adapter and asserts the resulting fields. The tab tests assemble
 * their tab list with tab() and compare the ids tabs() returns for a logged-out non-subscriber
 * against a logged-in subscriber.
 */
package com.evdarix.courrierinternationallemag.features.configuration

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.IllustrationsConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.ReadHistoryConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.UniversalLinksConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.WebTabBarItem
import fr.torralio.foundation.features_configuration.FeaturesConfigurationJsonAdapter
import fr.torralio.foundation.filters.filterUser
import fr.torralio.foundation.filters.phoneApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The configuration parses through the app's own generated Moshi adapters, as ParserModule registers them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigurationModelsTest {

    /**
     * JUnit makes a new test-class instance per test, so each test gets a freshly built Moshi.
     */
    private val moshi = configurationMoshi()

    /**
     * One flag sets both fields: false gives a logged-out non-subscriber, true a logged-in
     * subscriber.
     */
    private fun user(subscriber: Boolean) = filterUser(loggedIn = subscriber, subscriber = subscriber)

    /**
     * The id fills the title, the analytics identifier and the hash (prefixed "h"). The
     * parsing_filter key is appended only when a filter is given, so tab("news") has none.
     */
    private fun tab(id: String, filter: String? = null) =
        """{"type":"webview","id":"$id","tab_title":"$id","analytics_identifier":"$id","hash":"h$id",
           "content_url":"http://127.0.0.1/$id"${filter?.let { ",\"parsing_filter\":$it" } ?: ""}}"""

    @Test
    fun tabsAreFilteredByTheUserStatusAndCappedAtFive() {
        val subscribersOnly = """{"type":["user_status"],"statuses":["isSubscriber"],"mode":"any"}"""
        // This builds seven tabs. The non-subscriber loses "premium", leaving six, and the
        // subscriber keeps all seven. Both lists are then cut to their first five, so "account"
        // never shows, and "search" shows only when "premium" dropped out.
        val tabs = listOf(tab("home"), tab("premium", subscribersOnly), tab("news"), tab("menu"),
            tab("magazine"), tab("search"), tab("account"))
        val conf = moshi.adapter(Configuration::class.java).fromJson(
            """{"metadata":{"premium":false},"application":{"tabs_configuration":{"tabs":[${tabs.joinToString(",")}]}}}"""
        )!!

        assertEquals(listOf("home", "news", "menu", "magazine", "search"), conf.tabs(phoneApp, user(false)).map { it.id })
        assertEquals(listOf("home", "premium", "news", "menu", "magazine"), conf.tabs(phoneApp, user(true)).map { it.id })
        assertEquals("http://127.0.0.1/premium", (conf.tabs(phoneApp, user(true))[1] as WebTabBarItem).contentUrl)
    }

    @Test
    fun withoutTabsTheHomeWebTabIsShown() {
        // An empty object has no application section and no tabs at all.
        val conf = moshi.adapter(Configuration::class.java).fromJson("{}")!!

        assertEquals(listOf("tab_home"), conf.tabs(phoneApp, user(false)).map { it.id })
    }

    @Test
    fun universalLinksKeepTheirRegexesAndDefaultTheMissingOnes() {
        // In the raw string "\\d" is JSON for \d, which is what the escaped Kotlin literal below
        // also denotes. The "unknown" key must be skipped without failing the parse.
        val links = moshi.adapter(UniversalLinksConfiguration::class.java)
            .fromJson("""{"article_regex_named":"^/article/(?<id>\\d+)$","live_regex":"^/live/.*","unknown":1}""")!!

        assertEquals("^/article/(?<id>\\d+)$", links.articleRegexNamed)
        assertEquals("^/live/.*", links.liveRegex)
        assertNull(links.weekendRegex)
    }

    @Test
    fun readHistoryLengthIsReadAndWrittenBack() {
        val adapter = moshi.adapter(ReadHistoryConfiguration::class.java)

        assertEquals(50, adapter.fromJson("""{"max_length":50}""")!!.maxLength)
        assertNull(adapter.fromJson("{}")!!.maxLength)
        // The written form holds only max_length.
        assertEquals("""{"max_length":30}""", adapter.toJson(ReadHistoryConfiguration(30)))
    }

    @Test
    fun illustrationsWithoutOrWithANullMaxScaleParse() {
        // An illustrations object with no keys still yields a non-null illustrations model.
        val conf = moshi.adapter(Configuration::class.java).fromJson("""{"application":{"illustrations":{}}}""")!!
        val adapter = moshi.adapter(IllustrationsConfiguration::class.java)

        assertNull(conf.application!!.illustrations!!.fullscreenMaxScale)
        assertNull(adapter.fromJson("""{"fullscreen_max_scale":null}""")!!.fullscreenMaxScale)
        // The JSON integer 3 is read into the Float field as 3f.
        assertEquals(3f, adapter.fromJson("""{"fullscreen_max_scale":3}""")!!.fullscreenMaxScale)
    }

    @Test
    fun featuresConfigurationIncitementsAreReadIntoTheirModels() {
        // The adapter is built directly on the same Moshi, so nested incitement types resolve
        // through its registered adapters.
        val features = FeaturesConfigurationJsonAdapter(moshi)
            .fromJson("""{"subscription_incitement":{"article":{"title_text":"Subscribe"}}}""")!!

        // getValue throws when "article" is absent, so this also checks the map key.
        assertEquals("Subscribe", features.subscriptionIncitements!!.getValue("article").titleText)
    }

    @Test
    fun featuresConfigurationKeepsTheNotificationAndLiveSections() {
        val features = FeaturesConfigurationJsonAdapter(moshi)
            .fromJson("""{"notification":{"can_disable_notifications":false},"live":{"max_char_name":40}}""")!!

        assertEquals(false, features.notification!!.canDisableNotifications)
        assertEquals(40, features.live!!.maxCharName)
    }
}
