package com.evdarix.courrierinternationallemag.features.configuration

import com.evdarix.courrierinternationallemag.features.configuration.model.application.ReadHistoryConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.application.UniversalLinksConfiguration
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The configuration's sections parse through the app's own generated Moshi adapters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigurationModelsTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun universalLinksKeepTheirRegexesAndDefaultTheMissingOnes() {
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
        assertEquals("""{"max_length":30}""", adapter.toJson(ReadHistoryConfiguration(30)))
    }
}
