/*
 * Implements WebViewSettings by reading most values from the configuration ConfManager currently
 * holds. User state comes from UserInfoService and PreferencesStore, and the theme comes from
 * NightModeSettings. Each getter calls getConf() again rather than caching, so a configuration
 * swapped in by ConfManager shows up on the next read. Several lookups fall back to fixed defaults
 * when a configuration section is null, while string-keyed lookups return null for keys they do
 * not map. Request interception and loader creation are handed to the injected interceptor and to
 * SizedTextStyles.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.webkit.WebResourceResponse
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.editorial.TemplateUrlId
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.webview.model.WebviewTemplate
import fr.torralio.uikit.utils.ViewTheme
import fr.torralio.uikit.view.LoaderView
import java.util.Date
import javax.inject.Inject
import unnamed.DeviceInfo.ContainerStyle as Size2

class ConfigurationBackedAppSettings @Inject constructor(
    private val confManager: ConfManager<Configuration>,
    private val localResourcesUriHandler: WebViewRequestInterceptor,
    private val userInfoService: UserInfoService,
    private val debugSettingsService: DebugSettingsService,
    private val userPreferences: PreferencesStore,
    private val userSettingsService: NightModeSettings,
) : WebViewSettings {

    @Composable
    override fun renderContent(content: @Composable () -> Unit) {
        // Dark mode is chosen only when the class name is exactly "dark"; any other value,
        // including a different letter case, renders the light theme.
        val isDarkMode = userSettingsService.getNightModeToClassName() == "dark"

        ProvideAppTheme(
            darkTheme = isDarkMode,
            content = content,
        )
    }

    override val loaderStyle: LoaderView.LoaderType =
        LoaderView.LoaderType.Spinner

    /**
     * User info is fetched again on every call, so this tracks login changes without any refresh
     * step.
     */
    override fun isEnabled(): Boolean =
        userInfoService.getUserInfo().isLoggedIn()

    /**
     * Returns the current user's subscriber flag as reported at call time.
     */
    override fun isLoading(): Boolean =
        userInfoService.getUserInfo().isSubscriber()

    override fun isOffline(): Boolean =
        userInfoService.getUserInfo().isGuestSubscriber()

    override fun getLastUpdate(): Date? =
        userPreferences.getLastSyncDate()

    override val delayWebViewsRendering: Boolean get() =
        false

    /**
     * Null when the configuration has no application section or no base URL set.
     */
    override val webViewBaseUrl: String? get() =
        confManager.getConf().application?.baseUrl
    override val webViewJSInterfaceName: String get() =
        "LMDAndroid"

    override val webViewTemplates: Map<String, WebviewTemplate>? get() =
        confManager.getConf().templates

    /**
     * Each of these four timeout getters returns null when any section along its path is missing;
     * no default is applied here.
     */
    override fun getTimeoutSeconds(): Double? =
        confManager.getConf().application?.analytics?.lastArticleTimeout

    override fun getscrollOffset(): Double? =
        confManager.getConf().application?.selectedPageTimeout

    override fun getWidth(): Double? =
        confManager.getConf().webviews?.readyTimeOut

    override fun getHeight(): Double? =
        confManager.getConf().application?.analytics?.lastTeaserTimeout

    override fun getCookies(): String =
        "reading-history"

    /**
     * Uses the configured fullscreen max scale; if it is absent, falls back to the system
     * scaledDensity, e.g. density 2.0 with font scale 1.0 yields 2.0.
     */
    override fun getScale(): Float =
        confManager.getConf().application?.illustrations?.fullscreenMaxScale
            ?: Resources.getSystem().displayMetrics.scaledDensity

    override fun addConfigurationObserver(confObserver: ConfObserver) {
        // Registers on ConfManager's own observer collection, so notification order and duplicate
        // handling follow that collection.
        confManager.observers.add(confObserver)
    }

    override fun removeConfigurationObserver(confObserver: ConfObserver) {
        // Removes the same observer instance that addConfigurationObserver added.
        confManager.observers.remove(confObserver)
    }

    /**
     * Maps a template id to its configured URL; any unknown id, or a missing application or URL
     * section, yields null.
     */
    override fun resolveTemplate(templateUrlId: String): String? {
        return when (templateUrlId) {
            TemplateUrlId.ELEMENT.templateName -> confManager.getConf().application?.urlTemplates?.element
            TemplateUrlId.RUBRIC.templateName -> confManager.getConf().application?.urlTemplates?.rubric
            TemplateUrlId.REVEIL.templateName -> confManager.getConf().application?.urlTemplates?.reveil
            TemplateUrlId.WEEKEND.templateName -> confManager.getConf().application?.urlTemplates?.weekend
            TemplateUrlId.LIVE.templateName -> confManager.getConf().application?.urlTemplates?.live
            TemplateUrlId.SOURCE.templateName -> confManager.getConf().application?.urlTemplates?.source
            TemplateUrlId.SOURCES_COUNTRY.templateName -> confManager.getConf().application?.urlTemplates?.sourcesCountry
            TemplateUrlId.EXPAT.templateName -> confManager.getConf().application?.urlTemplates?.expat
            TemplateUrlId.ALL_ARTICLES.templateName -> confManager.getConf().application?.urlTemplates?.allArticles
            TemplateUrlId.HOROSCOPE_DATE.templateName -> confManager.getConf().application?.urlTemplates?.horoscopeDate
            TemplateUrlId.HOROSCOPE_SIGN.templateName -> confManager.getConf().application?.urlTemplates?.horoscopeSign

            // The STATIC ids read fixed entries from urls, not urlTemplates, so REVEIL and
            // REVEIL_STATIC can resolve to different strings.
            TemplateUrlId.REVEIL_STATIC.templateName -> confManager.getConf().application?.urls?.reveil
            TemplateUrlId.WEEKEND_STATIC.templateName -> confManager.getConf().application?.urls?.weekend
            TemplateUrlId.STORIES_STATIC.templateName -> confManager.getConf().application?.urls?.stories
            TemplateUrlId.SOURCES_STATIC.templateName -> confManager.getConf().application?.urls?.sources
            TemplateUrlId.SOURCES_COUNTRIES_STATIC.templateName -> confManager.getConf().application?.urls?.sourcesCountries
            TemplateUrlId.COUNTRIES_STATIC.templateName -> confManager.getConf().application?.urls?.countries
            TemplateUrlId.DEPECHES_STATIC.templateName -> confManager.getConf().application?.urls?.depeches
            TemplateUrlId.HOROSCOPE_STATIC.templateName -> confManager.getConf().application?.urls?.horoscope
            else -> null
        }
    }

    /**
     * Delegates to the interceptor with the fixed "cri-resource" tag, forwarding the incoming
     * response alongside the context and URL.
     */
    override fun interceptRequest(context: Context, url: Uri, response: WebResourceResponse?): WebResourceResponse? =
        localResourcesUriHandler.interceptRequest(context, "cri-resource", url, response)

    override fun createLoader(containerStyle: Size2, isTablet: Boolean, viewTheme: ViewTheme): SizedTextStyles {
        // Builds a new SizedTextStyles on every call from the three arguments; nothing is cached.
        return SizedTextStyles(containerStyle, isTablet, viewTheme)
    }

    override val userAgent: String get() = ""

    /**
     * Reads each provider's lastTeaserTimeout by lower-case key; matching is exact, so "Firebase"
     * falls through to the else branch.
     */
    override fun getDoubleValue(provider: String): Double? =
        when (provider) {
            "appsflyer" -> {
                confManager.getConf().thirdParties?.appsFlyer?.lastTeaserTimeout
            }

            "firebase" -> {
                confManager.getConf().thirdParties?.firebase?.lastTeaserTimeout
            }

            "batch" -> {
                confManager.getConf().thirdParties?.batch?.lastTeaserTimeout
            }

            "piano" -> {
                confManager.getConf().thirdParties?.piano?.lastTeaserTimeout
            }

            "forecast" -> {
                confManager.getConf().thirdParties?.forecast?.lastTeaserTimeout
            }

            else -> {
                // Unmapped providers are passed to ErrorReporter.report and yield null instead of
                // throwing.
                ErrorReporter.report("Should not occurred, missing mapping for provider $provider")
                null
            }
        }

    /**
     * Uses the same provider keys as getDoubleValue but reads lastArticleTimeout; both when blocks
     * must gain a branch together when a provider is added.
     */
    override fun getParamValue(provider: String): Double? =
        when (provider) {
            "appsflyer" -> {
                confManager.getConf().thirdParties?.appsFlyer?.lastArticleTimeout
            }

            "firebase" -> {
                confManager.getConf().thirdParties?.firebase?.lastArticleTimeout
            }

            "batch" -> {
                confManager.getConf().thirdParties?.batch?.lastArticleTimeout
            }

            "piano" -> {
                confManager.getConf().thirdParties?.piano?.lastArticleTimeout
            }

            "forecast" -> {
                confManager.getConf().thirdParties?.forecast?.lastArticleTimeout
            }

            else -> {
                ErrorReporter.report("Should not occurred, missing mapping for provider $provider")
                null
            }
        }

    /**
     * Without a configured articleMaxStale the default is 365 × 24 × 60 × 60 = 31,536,000, the
     * number of seconds in a 365-day year.
     */
    override val latitude: Double get() =
        confManager.getConf().application?.cache?.articleMaxStale ?: (365.0 * 24.0 * 60.0 * 60.0)

    /**
     * Falls back to 3.0 when the cache section or articleDisplayTimeout is absent.
     */
    override fun getLongitude(): Double =
        confManager.getConf().application?.cache?.articleDisplayTimeout ?: 3.0

    override fun mapToSource(navigationInfo: NavigationInfo): AnalyticsSource? =
        navigationInfo.fromNavigationInfo

    /**
     * A null source returns null without reading fromName.
     */
    override fun mapToSource(source: String?): AnalyticsSource? =
        source?.fromName

    override fun setRetryCount(mode: Int) {
        // AppCompatDelegate applies this night mode to every activity in the process; mode is
        // expected to be one of its MODE_NIGHT_* constants.
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
