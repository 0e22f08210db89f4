package unnamed

/**
 *Represents the font type.
 */
enum class FontMode {
    /**
     * The default system font when this value is assigned.
     */
    DEFAULT_SYSTEM_FONT,

    /**
     * The default application font when this value is assigned.
     */
    DEFAULT_APP_FONT
}
