/*
 * Exposes one shared default SharedInstances object and, under Defaults, a single Sd default state
 * created once.
 */
package unnamed

abstract class SharedInstances {
    companion object {
        @JvmField
        val DEFAULT: SharedInstances = object : SharedInstances() {}
    }

    interface Defaults {
        companion object {
            @JvmField
            val DEFAULT_STATE: Sd = Sd()
        }
    }
}
