/*
 * Lists two choices: the system's default font or the app's own font.
 */
package unnamed

enum class FontFamilies {
    DEFAULT_SYSTEM_FONT,
    DEFAULT_APP_FONT,
}
