/*
 * Two states telling whether the app runs in foreground or background.
 */
package unnamed

enum class AppLifecycleState {
    FOREGROUND,
    BACKGROUND
}
