/*
 * PianoAnalyticsDataService treats only ALLOWED as consent; REFUSED and WAITING both fall to its
 * exempt mode.
 */
package unnamed

/**
 * The user's answer for one consent purpose: given, refused, or not asked yet.
 */
enum class PermissionStatus {
    ALLOWED,
    REFUSED,
    WAITING
}
