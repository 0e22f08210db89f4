package unnamed

/**
 * Enum for application lifecycle state
 */
internal enum class AppLifecycleState {
    /**
     * The application is either in the foreground or in the background.
     */
    FOREGROUND,
    BACKGROUND
}
