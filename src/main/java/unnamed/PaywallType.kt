/*
 * Enumerates two paywall kinds: presentations and placements.
 */
package unnamed

enum class PaywallType {
    PRESENTATIONS,
    PLACEMENTS
}
