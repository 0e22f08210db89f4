/*
 * Implements ABTestingRepository for developer settings: it lists and switches the configurations
 * held by ConfigurationManager, choosing premium or free entries from the user's account, and
 * reads push, installation and advertising identifiers. A switch goes through confManager's
 * updateConfiguration and syncs cookies only on success. Many setters here do nothing, and the
 * listed feature flags always read as false.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import com.batch.android.Batch
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import javax.inject.Inject
import unnamed.ConfigurationOptions as ConfigurationOption
import unnamed.PianoConsentState as EventCategories

class DevSettingsConfiguration @Inject constructor(
    private val context: Context,
    private val confManager: ConfManager<Configuration>,
    private val confSelector: ConfigurationManager,
    private val userInfoService: UserInfoService,
    private val cookieManager: CookieRepository,
    private val debugSettingsService: DebugSettingsService,
    private val userSettingsService: NightModeSettings,
    private val advertisingIdService: StringProvider,
    private val abTestingDataSource: ABTestingDataSource,
) : ABTestingRepository {

    /**
     * Re-applies the currently selected configuration; cookies are synced only when the update
     * returns Success, and the Result2 is returned unchanged either way.
     */
    override fun applyDefaultConfiguration(): Result2<AppException, Boolean> {
        val initialConfig = confSelector.currentConfiguration
        val result = confManager.confDataUseCase.updateConfiguration(confManager, initialConfig, true)
        if (result is Result2.Success) {
            cookieManager.syncCookies()
        }
        return result
    }

    override fun applyConfigurationItem(item: EnvironmentItem): Result2<AppException, Boolean> {
        val initialConfig = confSelector.currentConfiguration

        // An id with no matching configuration ends here with a Failure wrapping
        // IllegalStateException, before anything is updated.
        val fallbackConfig = getNewSelectedConfiguration(item)
            ?: return Result2.Failure(
                error = AppException.WrappedException(
                    cause = IllegalStateException("Invalid configuration, not found")
                )
            )

        // The chosen entry is swapped for the same-flavor entry matching the user's market type;
        // for example, picking a free entry while premium applies its premium sibling if one
        // exists.
        val configuration = getConfiguration(fallbackConfig)

        val result = confManager.confDataUseCase.updateConfiguration(confManager, configuration, true)
        if (result is Result2.Success) {
            cookieManager.syncCookies()
        }
        // On Failure, confSelector's selection is set back to the value read at the start of this
        // call.
        if (result is Result2.Failure) {
            confSelector.currentConfiguration = initialConfig
        }
        return result
    }

    // Picks the premium or free configuration of the same family, falling back to the given one.
    private fun getConfiguration(fallbackConfig: ConfigurationOption): ConfigurationOption {
        val isPremium = userInfoService.getUserInfo().isPremium()
        // The order of _configurations decides which entry wins when several share both flavor and
        // market type.
        return confSelector._configurations
            .filter { it.flavor == fallbackConfig.flavor }
            .firstOrNull { if (isPremium) it.marketType == "premium" else it.marketType == "free" }
            ?: fallbackConfig
    }

    private fun getNewSelectedConfiguration(item: EnvironmentItem) =
        confSelector._configurations.firstOrNull { it.id == item.id }

    override val capabilities: Set<FeatureToggle> = emptySet()

    /**
     * Reads and writes go straight to debugSettingsService.forceMqBeta, so the value is stored
     * there, not in this class.
     */
    override var enabledFeatures: Set<String>
        get() = debugSettingsService.forceMqBeta
        set(value) {
            debugSettingsService.forceMqBeta = value
        }

    override fun setIntegerSetting(integer: Int?) {}

    override fun getStringSetting(): String? = null

    override fun setStringSetting(string: String?) {}

    override fun setBooleanSetting(boolean: Boolean) {}

    override fun setDebugFlag(debugEnabled: Boolean) {}

    /**
     * The eight listed flags are accepted silently and nothing is stored; any other flag only logs
     * a warning.
     */
    override fun setFeatureEnabled(type: FeatureFlag, enabled: Boolean) {
        when (type) {
            FeatureFlag.WEBVIEW_DELAY_RENDERING,
            FeatureFlag.APP_WORKFLOW_UPDATE_FORCED,
            FeatureFlag.APP_WORKFLOW_OS_DEPRECATED,
            FeatureFlag.APP_WORKFLOW_UPDATE_INCITEMENT,
            FeatureFlag.APP_WORKFLOW_CMP,
            FeatureFlag.IGNORE_PRESTITIAL_INTERVAL,
            FeatureFlag.GOOGLE_ADS_PRESTITIAL_TEST,
            FeatureFlag.GOOGLE_ADS_INTERSTITIAL_TEST,
            -> Unit
            else -> {
                Logger2.w("Not managed.")
            }
        }
    }

    /**
     * Every flag reads as false: the listed ones without logging, all others after a warning.
     */
    override fun isFeatureEnabled(type: FeatureFlag): Boolean {
        return when (type) {
            FeatureFlag.WEBVIEW_DELAY_RENDERING,
            FeatureFlag.APP_WORKFLOW_UPDATE_FORCED,
            FeatureFlag.APP_WORKFLOW_OS_DEPRECATED,
            FeatureFlag.APP_WORKFLOW_UPDATE_INCITEMENT,
            FeatureFlag.APP_WORKFLOW_CMP,
            FeatureFlag.IGNORE_PRESTITIAL_INTERVAL,
            FeatureFlag.GOOGLE_ADS_PRESTITIAL_TEST,
            FeatureFlag.GOOGLE_ADS_INTERSTITIAL_TEST,
            -> false
            else -> {
                Logger2.w("Not managed.")
                false
            }
        }
    }

    override fun getAbTestingVariant(): Int? {
        return abTestingDataSource.abTestingId
    }

    /**
     * Null when Batch returns no registration; the installation id below comes from Batch as well.
     */
    override fun getPushToken(): String? = Batch.Push.getRegistration()?.token

    override fun getAdvertisingId(): String? = advertisingIdService.get()

    override fun getInstallationId(): String? = Batch.User.getInstallationID()

    /**
     * Null when the user info has no features; duplicate feature names collapse in the set.
     */
    override fun getConfigTags(): Set<String>? = userInfoService.getUserInfo().features?.toSet()

    override fun isForceUpdateEnabled(): Boolean = false

    override fun isTrackingEnabled(): Boolean = false

    override fun setOverride(type: LayoutAlertType, value: String?) {
        Logger2.w("Not managed.")
    }

    override fun getOverride(type: LayoutAlertType): String? {
        Logger2.w("Not managed.")
        return null
    }

    /**
     * Lists only entries whose marketType matches the user's account, so premium users see only
     * premium entries, and marks as active the one whose id equals the current configuration's id.
     */
    override fun getConfigurationItems(): ArrayList<EnvironmentItem> {
        val currentConfiguration = confSelector.currentConfiguration
        val filter = if (userInfoService.getUserInfo().isPremium()) {
            "premium"
        } else {
            "free"
        }

        return confSelector._configurations
            .filter { it.marketType == filter }
            .map {
                EnvironmentItem(
                    id = it.id,
                    title = it.menuName,
                    subtitle = "${it.flavor} - ${it.marketType}",
                    active = currentConfiguration.id == it.id,
                )
            }.toCollection(arrayListOf())
    }

    @Composable
    override fun applyNightModeTheme(content: @Composable () -> Unit) {
        // Passes true to ProvideAppTheme only when the night mode class name is exactly "dark";
        // any other value passes false.
        ProvideAppTheme(userSettingsService.getNightModeToClassName() == "dark", content)
    }

    override fun registerCallback(callback: AsyncCallback) {
        // Creates the shared EventCategories instance on first use, then runs a ListenerTask that
        // wraps the callback on that instance's task runner executor.
        if (EventCategories.instance == null) {
            EventCategories.instance = EventCategories(context)
        }
        val eventCategories = EventCategories.instance!!
        val listener = CallbackListener(callback)
        val taskRunner = eventCategories.taskRunner
        val task = ListenerTask(taskRunner, listener)
        taskRunner.executor.execute(task)
    }
}
