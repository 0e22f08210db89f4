package unnamed

/**
 * SessionInfo contains data about a Firebase session.
 */
data class SessionInfo(
    /**
     * The session ID of this session.
     */
    val sessionId: String,
    /**
     * The first session ID.
     */
    val firstSessionId: String,
    /**
     * The index of this session.
     */
    val sessionIndex: Int,
    /**
     * The event timestamp expressed in *microseconds*.
     */
    val eventTimestampUs: Long,
    /**
     * The data collection status for this session.
     */
    val dataCollectionStatus: DataCollectionStatus,
    /**
     * The Firebase Installation ID.
     */
    val firebaseInstallationId: String,
    /**
     * A Firebase Authentication token.
     */
    val firebaseAuthenticationToken: String
)
