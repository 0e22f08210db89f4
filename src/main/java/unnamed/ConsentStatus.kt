package unnamed

/**
 * Defines the status of one consent.
 */
enum class ConsentStatus {
    /**
     * ALLOWED and REFUSED are final choices; WAITING means no answer yet.
     */
    ALLOWED,
    REFUSED,
    WAITING
}
