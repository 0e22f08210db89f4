/*
 * The extensions below wrap the getters so callers can use property syntax; every read calls the
 * getter again and nothing is kept.
 */
package unnamed

/**
 * The name most callers give the user's display settings, [NightModeSettings]: night mode, text
 * size theme and the class names the web views are styled with.
 */
typealias UserSettingsService = NightModeSettings

// The settings as properties, for callers that read them so.

val NightModeSettings.nightModeToClassName: String
    get() = getNightModeToClassName()

val NightModeSettings.webviewNightModeToClassName: String
    get() = getWebviewNightModeToClassName()

val NightModeSettings.currentTheme: TextSize
    get() = getCurrentTheme()

/**
 * Kotlin allows a property and a function with the same name, so callers may use either form.
 */
fun NightModeSettings.currentTheme(): TextSize = getCurrentTheme()

val NightModeSettings.availableThemes: List<TextSize>
    get() = getAvailableThemes()

val NightModeSettings.availableThemesLiveData
    get() = getAvailableThemesLiveData()

val NightModeSettings.nightModeLiveData
    get() = getNightModeLiveData()

/**
 * A call with parentheses reaches the member function, so this property serves only property-style
 * reads.
 */
val NightModeSettings.isNightModeEnabled: Boolean
    get() = isNightModeEnabled()
