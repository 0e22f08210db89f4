/*
 * Exposes one read-only Int, the A/B testing id, to its consumers.
 */
package unnamed

/**
 * The A/B testing group of this install (1 to 1000), sent with each request and analytics hit.
 */
interface ABTestingDataSource {
    val abTestingId: Int
}
