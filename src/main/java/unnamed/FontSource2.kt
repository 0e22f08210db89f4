package unnamed

/**
 * Represents the source from where the font has to be applied.
 */
enum class FontSource2 {
    /**
     * From the default system fonts loaded on the device.
     */
    DEFAULT_SYSTEM_FONT,

    /**
     * From the fonts included in the app by default.
     */
    DEFAULT_APP_FONT,
}
