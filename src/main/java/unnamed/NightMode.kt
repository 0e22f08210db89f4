package unnamed

/** The display settings' theme choice under the name the night mode code uses. */
typealias NightMode = ThemeMode
