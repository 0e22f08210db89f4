package unnamed

/**
 * Enum class to represent a device type.
 */
enum class DeviceType(val nameKey: String) {
    /**
     * nameKey holds the lowercase string form of each type.
     */
    PHONE("phone"),
    TABLET("tablet")
}
