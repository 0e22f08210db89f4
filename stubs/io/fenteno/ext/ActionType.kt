// Stand-in for io.fenteno.ext.ActionType of the Fenteno SDK (not served by any registry).
package io.fenteno.ext

/** Kind of action a paywall element runs. */
@Suppress("EnumEntryName")
enum class ActionType {
    navigate
}
