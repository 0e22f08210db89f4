// Stand-in for io.fenteno.models.PLYPlanUpdatePolicy of the Fenteno SDK (not served by any registry).
package io.fenteno.models

/** How a plan change replaces the current subscription. */
enum class PLYPlanUpdatePolicy {
    IMMEDIATE_WITH_TIME_PRORATION,
    DEFERRED
}
