/*
 * Enum with a single constant, the default app font.
 */
package unnamed

enum class AppFont {
    DEFAULT_APP_FONT
}
