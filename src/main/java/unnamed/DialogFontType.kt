/*
 * Dialog font choices; only the system font is defined.
 */
package unnamed

enum class DialogFontType {
    DIALOG_SYSTEM_FONT,
}
