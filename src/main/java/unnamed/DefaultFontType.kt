package unnamed

/**
 * Enum used to indicate the default font type.
 */
enum class DefaultFontType {
    /**
     * Currently the only option, the system's default font.
     */
    DEFAULT_SYSTEM_FONT
}
