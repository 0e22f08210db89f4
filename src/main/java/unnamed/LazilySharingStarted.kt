/*
 * Sharing strategy whose only own behaviour is its fixed toString text.
 */
package unnamed

internal class LazilySharingStarted : StrategyRegistry {
    override fun toString(): String = "SharingStarted.Lazily"
}
