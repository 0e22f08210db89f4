/*
 * Declares what the settings screens read from the app: page addresses, CMP state, Compose themes,
 * toolbar styling, width limits and analytics mapping. A CmpObserver added with addConfObserver
 * stays registered until removeConfObserver is called with the same observer. getHelpUri and
 * settingsFontFamily have defaults, so an implementation need not override them.
 */
package unnamed

import android.net.Uri
import androidx.compose.runtime.Composable
import com.bumptech.glide.Glide
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * What the settings and account screens take from the app's configuration ([CriSettingsConfiguration]):
 * the text sizes, the pages they link to, the web account, the CMP, the theme and toolbar styling,
 * the screen width and the analytics sources of the screens.
 */
interface SettingsConfiguration {

    /**
     * Returns the TextSize values that the text size setting offers.
     */
    fun getSettingsItems(): List<TextSize>

    /**
     * Each address getter may return null when no page is configured.
     */
    fun getAboutUsUri(): Uri?

    fun getLegalNoticeUri(): Uri?

    fun getPrivacyPolicyUri(): Uri?

    fun getPersonalDataContactUri(): Uri?

    fun getSalesConditionsUri(): Uri?

    fun getNewslettersUri(): Uri?

    fun getWebAccountUri(): Uri?

    fun hasWebAccount(): Boolean

    /**
     * Reports whether the consent management platform is active.
     */
    fun isCmpActive(): Boolean

    fun getGlideRequestManager(): Glide

    fun getLocalResourcesUriHandler(): WebViewRequestInterceptor

    fun addConfObserver(confObserver: CmpObserver)

    fun removeConfObserver(confObserver: CmpObserver)

    /** Applies an AppCompatDelegate night mode to the app. */
    fun setDefaultNightMode(setting: Int)

    @Composable
    fun overrideSettingsTheme(isDark: Boolean): AppSettingsTheme

    @Composable
    fun applicationTheme(isDark: Boolean): UiKitThemeAccess

    /** Widest the settings content may be on this screen size, in pixels; null for no limit. */
    fun getMaxWidthForScreen(): Int?

    fun getToolbarTextColor(): Int

    fun getToolbarTitleStyle(): Int

    /**
     * Two ways to get an analytics source, from a NavigationInfo or from a raw string; either may
     * yield null.
     */
    fun mapToSource(navigationInfo: NavigationInfo): AnalyticsSource?

    fun mapToSource(source: String?): AnalyticsSource?

    fun getWebviewReadyTimeout(): Double?

    /** The help centre address; the app configuration has none, so the row stays hidden. */
    fun getHelpUri(): Uri? = null

    /** The typeface of the settings texts; null keeps the theme's. */
    val settingsFontFamily: android.graphics.Typeface? get() = null
}
