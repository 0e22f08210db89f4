package unnamed

/**
 * How a content is presented to the user.
 */
enum class DisplayMode {
    /**
     * Displays as a modal dialog.
     */
    MODAL,

    /**
     * Displays as a bottom sheet.
     */
    BOTTOM_SHEET
}
