// Stand-in for io.fenteno.models.SelectType of the Fenteno SDK (not served by any registry).
package io.fenteno.models

/** Whether a paywall select takes one option or several. */
enum class SelectType {
    UNIQUE,
    MULTIPLE
}
