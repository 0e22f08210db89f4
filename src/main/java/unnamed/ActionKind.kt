/*
 * Lists the four states an action can take, from disabled to success.
 */
package unnamed

enum class ActionKind {
    Disabled,
    Enabled,
    Loading,
    Success,
}
