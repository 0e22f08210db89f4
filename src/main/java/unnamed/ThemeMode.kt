/*
 * Stored by name, so renaming a constant stops saved values from matching.
 */
package unnamed

/**
 * Theme the user chose in the display settings: follow the system, or force light or dark. Stored
 * by name under "preference_night_mode".
 */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK,
}
