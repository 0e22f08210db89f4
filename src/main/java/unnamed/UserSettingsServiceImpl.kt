/*
 * Reads go to the data source's stored values, and writes go through StorageWriter under the data
 * source's keys. Two LiveData are kept here: the effective night mode, with SYSTEM resolved
 * against the device, and the list of text sizes. Both are filled once at construction.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The user's display settings (night mode and text size) on the stored values that
 * [DisplaySettingsViewModel] reads; SYSTEM night mode follows the device's setting.
 */
class UserSettingsServiceImpl(
    private val context: Context,
    private val dataSource: DisplaySettingsViewModel
) : NightModeSettings {

    private val nightModeLiveData = MutableLiveData<Boolean>()
    private val availableThemesLiveData = MutableLiveData<List<TextSize>>()

    init {
        // postValue lets construction run off the main thread, but observers receive the values
        // later, so reading value right after construction can still return null.
        nightModeLiveData.postValue(isNightModeEnabled())
        availableThemesLiveData.postValue(getAvailableThemes())
        // observeForever must run on the main thread, and the graph may build this elsewhere.
        Handler(Looper.getMainLooper()).post {
            // Each change of the stored choice recomputes the effective flag; when the choice is
            // SYSTEM, the device setting is read at that moment.
            dataSource.nightModeLiveData.observeForever { nightModeLiveData.value = isNightModeEnabled() }
        }
    }

    override fun isNightModeEnabled(): Boolean = when (getPreferences()) {
        NightMode.DARK -> true
        NightMode.LIGHT -> false
        // For example, SYSTEM gives true on a device in dark mode and false on one in light mode.
        NightMode.SYSTEM -> getSystemPreferences() == NightMode.DARK
    }

    override fun setNightModeEnabled(on: Boolean) {
        // This never writes SYSTEM: true stores DARK and false stores LIGHT.
        setPreferences(if (on) NightMode.DARK else NightMode.LIGHT)
    }

    override fun getThemeClassName(): String = getCurrentTheme().clazz

    override fun getNightModeToClassName(): String = if (isNightModeEnabled()) "dark" else "light"

    override fun getWebviewNightModeToClassName(): String = getNightModeToClassName()

    override fun getPreferences(): NightMode = dataSource.nightMode

    override fun getSystemPreferences(): NightMode {
        // The mask keeps only the night bits, and both NO and UNDEFINED count as LIGHT.
        val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (uiMode == Configuration.UI_MODE_NIGHT_YES) NightMode.DARK else NightMode.LIGHT
    }

    override fun setPreferences(preferences: NightMode) {
        // The enum's name is stored, for example DARK.
        StorageWriter.write(dataSource.storageService, dataSource.nightModeKey, preferences.name)
    }

    override fun setTheme(theme: TextSize) {
        // The theme's clazz is stored, which is the same value getThemeClassName returns.
        StorageWriter.write(dataSource.storageService, dataSource.textSizeKey, theme.clazz)
    }

    override fun getCurrentTheme(): TextSize = dataSource.textSize

    override fun getNightModeLiveData(): MutableLiveData<Boolean> = nightModeLiveData

    override fun getThemeLiveData(): MutableLiveData<TextSize> = dataSource.textSizeLiveData

    override fun getAvailableThemesLiveData(): MutableLiveData<List<TextSize>> = availableThemesLiveData

    /**
     * An empty configuration yields a one-item list holding the default text size, so the list is
     * never empty.
     */
    override fun getAvailableThemes(): List<TextSize> =
        dataSource.settingsConfiguration.getSettingsItems().ifEmpty { listOf(dataSource.defaultTextSize) }

    /** The stored night mode choice (SYSTEM, LIGHT or DARK) as it changes. */
    override fun getPreferencesLiveData(): LiveData<NightMode> = dataSource.nightModeLiveData

    override fun isTextSizeEnabled(): Boolean = dataSource.isTextSizeEnabled

    override fun setTextSizeEnabled(enabled: Boolean) {
        StorageWriter.write(dataSource.storageService, dataSource.textSizeEnabledKey, enabled)
    }

    override fun getTextSizeEnabledLiveData(): LiveData<Boolean> = dataSource.textSizeEnabledLiveData
}
