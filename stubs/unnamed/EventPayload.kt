// Stand-in for the Piano Analytics SDK model passed to its work queue (io.piano.analytics.Model, not served).
package unnamed

/** What one step of the work queue carries. */
class EventPayload {
    var userUpdate: UserUpdate? = null
    var storageConfig: StorageConfig? = null
    var privacyContext: PrivacyContext? = null
}
