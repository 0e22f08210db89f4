/*
 * Supplies the settings screen with app-specific values: a fixed list of text sizes, links read
 * from the remote configuration, theming, width limits and toolbar resources. Each
 * configuration-backed getter calls confManager.getConf() again, so its result follows whatever
 * configuration is current at call time, and a missing section yields null. Observers passed to
 * addConfObserver go straight into the manager's observer collection and stay there until
 * removeConfObserver is called with the same instance.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import com.bumptech.glide.Glide
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject
import unnamed.CriFoundationTheme as AppTheme

class CriSettingsConfiguration @Inject constructor(
    private val context: Context,
    private val confManager: ConfManager<Configuration>,
    private val deviceInfo: DeviceInfo,
    private val localResourcesUriHandlerImpl: WebViewRequestInterceptor
) : SettingsConfiguration {

    /**
     * Seven sizes run from 10 to 22 in steps of 2, and only the 16 entry passes true as its third
     * argument.
     */
    override fun getSettingsItems(): List<TextSize> {
        return listOf(
            TextSize(10, "s1", false),
            TextSize(12, "s2", false),
            TextSize(14, "s3", false),
            TextSize(16, "s4", true),
            TextSize(18, "s5", false),
            TextSize(20, "s6", false),
            TextSize(22, "s7", false)
        )
    }

    override fun getAboutUsUri(): Uri? {
        // Each link getter follows the same chain: a null at any level, including the string
        // itself, returns null rather than an empty Uri, and Uri.parse does not validate the
        // string.
        return confManager.getConf().application?.urls?.aboutUs?.let { Uri.parse(it) }
    }

    override fun getLegalNoticeUri(): Uri? {
        return confManager.getConf().application?.urls?.legalNotice?.let { Uri.parse(it) }
    }

    override fun getPrivacyPolicyUri(): Uri? {
        return confManager.getConf().application?.urls?.privacyPolicy?.let { Uri.parse(it) }
    }

    override fun getPersonalDataContactUri(): Uri? {
        return confManager.getConf().application?.urls?.personalDataContact?.let { Uri.parse(it) }
    }

    override fun getSalesConditionsUri(): Uri? {
        return confManager.getConf().application?.urls?.salesConditions?.let { Uri.parse(it) }
    }

    override fun getNewslettersUri(): Uri? {
        // Newsletter and account links come from the user section, not from the application
        // section.
        return confManager.getConf().user?.urls?.webNewsletters?.let { Uri.parse(it) }
    }

    override fun getWebAccountUri(): Uri? {
        return confManager.getConf().user?.urls?.webAccount?.let { Uri.parse(it) }
    }

    /**
     * True only when the current configuration carries a web account URL, and it is read again on
     * every call.
     */
    override fun hasWebAccount() = getWebAccountUri() != null

    /**
     * A missing cmp section or a null flag counts as inactive.
     */
    override fun isCmpActive() =
        confManager.getConf().cmp?.active ?: false

    override fun getGlideRequestManager(): Glide =
        Glide.get(context)

    override fun getLocalResourcesUriHandler(): WebViewRequestInterceptor {
        return localResourcesUriHandlerImpl
    }

    override fun addConfObserver(confObserver: CmpObserver) {
        confManager.observers.add(confObserver)
    }

    override fun removeConfObserver(confObserver: CmpObserver) {
        confManager.observers.remove(confObserver)
    }

    /**
     * Applies the night mode process-wide through AppCompat, so setting should be one of
     * AppCompatDelegate's MODE_NIGHT constants.
     */
    override fun setDefaultNightMode(setting: Int) {
        AppCompatDelegate.setDefaultNightMode(setting)
    }

    @Composable
    override fun overrideSettingsTheme(isDark: Boolean): AppSettingsTheme {

        val colorScheme = if (isDark) ThemeColors.darkColorScheme else ThemeColors.lightColorScheme
        val typo = applicationTheme(isDark).typography
        // Calls applicationTheme during composition, so this method must itself run inside a
        // composable, and it reuses the same Spacing and a new CustomShapes for dimensions and
        // shapes.
        return AppSettingsTheme(
            applicationTheme(isDark),
            isDark,
            colorScheme,
            dimensions = Spacing,
            customShapes = CustomShapes()
        )
    }

    @Composable
    override fun applicationTheme(isDark: Boolean): UiKitThemeAccess =
        (staticCompositionLocalOf {
            AppTheme(
                isDark,
                AppTypography(),
                Spacing,
                CustomShapes(),
            )
        }.current)

    @Px
    override fun getMaxWidthForScreen(): Int? {
        // The XS, S and M container styles leave the width unrestricted, while L and XL cap it at
        // 516 dp and 560 dp, converted to pixels to match the @Px contract.
        return when (deviceInfo.getContainerStyle(context)) {
            DeviceInfo.ContainerStyle.XS,
            DeviceInfo.ContainerStyle.S,
            DeviceInfo.ContainerStyle.M,
            -> {
                // Max width not set
                null
            }

            DeviceInfo.ContainerStyle.L -> DensityUtils.dpToPx(516)

            DeviceInfo.ContainerStyle.XL -> DensityUtils.dpToPx(560)
        }
    }

    @ColorRes
    override fun getToolbarTextColor() = R.color.toolbar_text_color

    @StyleRes
    override fun getToolbarTitleStyle() = R.style.SettingsToolbarTitle

    /**
     * Both overloads read the fromNavigationInfo or fromName property, and a null source string
     * returns null without any lookup.
     */
    override fun mapToSource(navigationInfo: NavigationInfo): AnalyticsSource? {
        return navigationInfo.fromNavigationInfo
    }

    override fun mapToSource(source: String?): AnalyticsSource? =
        source?.let { it.fromName }

    /**
     * Null when the configuration has no webviews section or no timeout value.
     */
    override fun getWebviewReadyTimeout(): Double? =
        confManager.getConf().webviews?.readyTimeOut
}
