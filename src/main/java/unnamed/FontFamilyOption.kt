/*
 * Two font family choices: the system default or the app default.
 */
package unnamed

internal enum class FontFamilyOption {
    DEFAULT_SYSTEM_FONT,
    DEFAULT_APP_FONT
}
