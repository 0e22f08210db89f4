// Stand-in for io.fenteno.ext.DistributionType, PLYPurchaseState and State of the Fenteno SDK (not served by any registry).
package io.fenteno.ext

/** How a product is sold. */
enum class DistributionType {
    RENEWING_SUBSCRIPTION,
    NON_RENEWING_SUBSCRIPTION,
    CONSUMABLE,
    NON_CONSUMABLE,
    UNKNOWN
}

/** State of a store purchase. */
enum class PLYPurchaseState {
    PURCHASED,
    PENDING,
    UNKNOWN
}

/** Outcome of a store call. */
sealed class State {
    /** The store answered with a billing response code. */
    class Error(val errorCode: Int) : State()
}
