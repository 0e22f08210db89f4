package unnamed

/**
 * The name some screens give the app's event tracker, [Analytics]. (Files that mean the device
 * info, the consent state or the activity's tracking callback import those under this name.)
 */
typealias AnalyticsTracker = Analytics
