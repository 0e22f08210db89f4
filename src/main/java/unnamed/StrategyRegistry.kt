/*
 * Holds two shared sharing-start strategy instances in its companion object.
 */
package unnamed

interface StrategyRegistry {
    companion object {
        val STRATEGY_A = DefaultSharingStarted()
        val STRATEGY_B = LazilySharingStarted()
    }
}
