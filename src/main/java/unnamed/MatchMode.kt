/*
 * Defines any/all matching modes, each keyed by a lowercase string.
 */
package unnamed

enum class MatchMode(val nameKey: String) {
    ANY("any"),
    ALL("all")
}
