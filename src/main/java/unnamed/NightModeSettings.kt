/*
 * Contract for reading and changing night mode, theme and text size choices. Each is exposed both
 * through direct getters and setters and as LiveData, so that screens can observe changes.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface NightModeSettings {

    fun isNightModeEnabled(): Boolean

    fun setNightModeEnabled(on: Boolean)

    fun getThemeClassName(): String

    fun getNightModeToClassName(): String

    fun getWebviewNightModeToClassName(): String

    fun getPreferences(): NightMode

    fun getSystemPreferences(): NightMode

    fun setPreferences(preferences: NightMode)

    fun setTheme(theme: TextSize)

    fun getCurrentTheme(): TextSize

    /**
     * The return type is mutable LiveData, so holders can post values directly instead of going
     * through the setters.
     */
    fun getNightModeLiveData(): MutableLiveData<Boolean>

    fun getThemeLiveData(): MutableLiveData<TextSize>

    fun getAvailableThemesLiveData(): MutableLiveData<List<TextSize>>

    fun getAvailableThemes(): List<TextSize>

    fun getPreferencesLiveData(): LiveData<NightMode>

    /** Whether the reader chose a text size of their own instead of the device's. */
    fun isTextSizeEnabled(): Boolean

    fun setTextSizeEnabled(enabled: Boolean)

    fun getTextSizeEnabledLiveData(): LiveData<Boolean>
}
