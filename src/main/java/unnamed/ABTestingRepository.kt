/*
 * Declares the app's contract for A/B testing and feature state: enabled features and flags,
 * layout-alert overrides, debug and typed setting values, device and push identifiers, and
 * environment configuration items, plus a composable that wraps content in the night-mode theme.
 * Callers read and write through it without seeing how values are stored.
 */
package unnamed

import androidx.compose.runtime.Composable
import java.util.ArrayList

interface ABTestingRepository {

    var enabledFeatures: Set<String>

    @Composable
    fun applyNightModeTheme(content: @Composable () -> Unit)

    /**
     * Both configuration methods return a Result2 typed with AppException and Boolean, so callers
     * handle the outcome from the return value.
     */
    fun applyDefaultConfiguration(): Result2<AppException, Boolean>

    fun applyConfigurationItem(item: EnvironmentItem): Result2<AppException, Boolean>

    fun isForceUpdateEnabled(): Boolean

    fun getPushToken(): String?

    val capabilities: Set<FeatureToggle>

    fun getAdvertisingId(): String?

    fun isTrackingEnabled(): Boolean

    fun getInstallationId(): String?

    fun isFeatureEnabled(type: FeatureFlag): Boolean

    fun getConfigTags(): Set<String>?

    fun getAbTestingVariant(): Int?

    fun setFeatureEnabled(type: FeatureFlag, enabled: Boolean)

    /**
     * Overrides are keyed by LayoutAlertType, and a null value may be passed; getOverride reads
     * back by the same key.
     */
    fun setOverride(type: LayoutAlertType, value: String?)

    fun setDebugFlag(debugEnabled: Boolean)

    fun registerCallback(callback: AsyncCallback)

    fun setStringSetting(string: String?)

    fun setBooleanSetting(boolean: Boolean)

    fun getOverride(type: LayoutAlertType): String?

    fun getStringSetting(): String?

    fun setIntegerSetting(integer: Int?)

    fun getConfigurationItems(): ArrayList<EnvironmentItem>
}
