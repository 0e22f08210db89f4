/*
 * SETTINGS is the only value of this enum.
 */
package unnamed

/**
 * Where a settings view was opened from.
 */
enum class ViewSourceOrigin {
    SETTINGS
}
