// Stand-in for com.google.firebase.sessions.DataCollectionState (firebase-sessions; served, but internal to the library).
package unnamed

/** Whether an SDK (Performance, Crashlytics) collects data for the session events. */
enum class DataCollectionState {
    COLLECTION_UNKNOWN,
    COLLECTION_SDK_NOT_INSTALLED,
    COLLECTION_ENABLED,
    COLLECTION_DISABLED,
    COLLECTION_DISABLED_REMOTE,
    COLLECTION_SAMPLED,
}
