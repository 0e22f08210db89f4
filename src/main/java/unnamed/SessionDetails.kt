package unnamed

/**
 * Contains the details of a session.
 *
 * @param sessionStartTimestampUs The timestamp of when the session started.
 * @param sessionId The id of the session.
 * @param firstSessionId The id of the first session.
 * @param sessionIndex The index of the session.
 */
class SessionDetails(
    val sessionStartTimestampUs: Long,
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
) {
    /**
     * Two details are equal only when all four fields match, so two sessions with the same id but
     * different indexes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SessionDetails) {
            return false
        }
        if (sessionId != other.sessionId) {
            return false
        }
        if (firstSessionId != other.firstSessionId) {
            return false
        }
        if (sessionIndex != other.sessionIndex) {
            return false
        }
        return sessionStartTimestampUs == other.sessionStartTimestampUs
    }

    /**
     * Uses the same four fields as equals, folded with the usual multiplier of 31, so equal
     * objects hash alike.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = result * 31 + firstSessionId.hashCode()
        result = result * 31 + sessionIndex
        result = result * 31 + sessionStartTimestampUs.hashCode()
        return result
    }

    /**
     * Lists the id fields first and the timestamp last.
     */
    override fun toString(): String =
        "SessionDetails(sessionId=" + sessionId + ", firstSessionId=" + firstSessionId +
            ", sessionIndex=" + sessionIndex + ", sessionStartTimestampUs=" + sessionStartTimestampUs + ")"
}
