/*
 * Drives the text size settings screen. It reads and writes a NightModeSettings store through a
 * small TextSizeManager wrapper and inherits screen tracking from BaseFragmentTracker. The
 * fragment calls toggleSystemMode and selectTextSize from its controls and observes the LiveData
 * that the manager exposes.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper

/**
 * View model of the text size screen ([TextSizeSettingsFragment]): the reader keeps the device's
 * size or picks one of the configured sizes, which the article web views then use.
 */
class TextSizeSettingsViewModel(
    userSettingsService: NightModeSettings,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment,
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    /**
     * Created once per view model, so every caller reaches the same settings reference through it.
     */
    val textSizeManager = TextSizeManager(userSettingsService)

    /** The system row (true) or the custom row (false) was tapped. */
    fun toggleSystemMode(systemMode: Boolean) {
        // The stored flag means a custom size is in use, the inverse of the system row: tapping
        // the system row (true) stores false.
        textSizeManager.settings.setTextSizeEnabled(!systemMode)
    }

    /** The slider stopped on a position: the size at that index of the available sizes. */
    fun selectTextSize(index: Int) {
        // An index outside the list, such as 5 when three sizes exist, is dropped without an
        // error.
        textSizeManager.getAvailableTextSizes().getOrNull(index)?.let { textSizeManager.settings.setTheme(it) }
    }

    /** Called when the screen is destroyed. */
    fun clear() = release()

    /** The text size screen sends no display event of its own. */
    override fun trackDisplay(analyticsSource: AnalyticsSource?) = Unit

    /** The text size settings as the screen reads them. */
    class TextSizeManager(val settings: NightModeSettings) {
        fun getAvailableTextSizes(): List<TextSize> = settings.getAvailableThemes()

        fun getCurrentTextSize(): TextSize = settings.getCurrentTheme()

        fun isTextSizeEnabled(): Boolean = settings.isTextSizeEnabled()

        /** True while a custom size is chosen. */
        fun getSystemModeLiveData(): LiveData<Boolean> = settings.getTextSizeEnabledLiveData()

        fun getTextSizeLiveData(): LiveData<TextSize> = settings.getThemeLiveData()
    }
}
