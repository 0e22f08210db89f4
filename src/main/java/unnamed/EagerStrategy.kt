/*
 * Marker strategy whose only behaviour is its fixed text label.
 */
package unnamed

class EagerStrategy() : StrategyRegistry {

    override fun toString(): String {
        return "SharingStarted.Eagerly"
    }
}
