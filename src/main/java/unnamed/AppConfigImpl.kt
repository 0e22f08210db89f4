/*
 * Implements FentenoConfiguration2 from the app's own services. Each getter reads its source on
 * every access: the key follows the build type, the locale is fixed to French, dark mode follows
 * the night-mode setting, and the enabled flag comes from the configuration held by confManager.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.uikit.view.LoaderView
import java.util.Locale
import javax.inject.Inject

class AppConfigImpl @Inject constructor(
    @JvmField val confManager: ConfManager<Configuration>,
    @JvmField val deviceInfo: DeviceInfo,
    @JvmField val userSettingsService: NightModeSettings
) : FentenoConfiguration2 {

    /**
     * Production builds get the first key, and all other builds get the second.
     */
    override val appKey: String
        get() = when (deviceInfo.isProductionBuild()) {
            true -> "FENTENO_API_KEY_PLACEHOLDER_1"
            false -> "FENTENO_API_KEY_PLACEHOLDER_2"
        }
    override val locale: Locale
        get() = Locale.FRENCH

    /**
     * True only when the night-mode setting maps exactly to "dark". Any other value, including a
     * differently cased one, counts as light.
     */
    override fun isDarkMode(): Boolean = userSettingsService.getNightModeToClassName() == "dark"

    override val loaderStyle: LoaderView.LoaderType.Spinner
        get() = LoaderView.LoaderType.Spinner

    /**
     * Off when the configuration has no third-party or fenteno section, or no active flag.
     */
    override val isFentenoEnabled: Boolean
        get() = confManager.conf.thirdParties?.fenteno?.active ?: false

    override fun addConfObserver(confObserver: CmpObserver) {
        confManager.observers.add(confObserver)
    }

    /**
     * Returns the source carried by the navigation info, which may be null.
     */
    override fun mapToSource(navigationInfo: NavigationInfo): AnalyticsSource? =
        navigationInfo.fromNavigationInfo
}
