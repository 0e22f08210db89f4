package unnamed

/**
 * Accessibility settings.
 *
 * @param textSizeToClassName Class name for the text size.
 * @param theme Theme.
 */
data class AccessibilityData(val textSizeToClassName: String, val theme: String)
