/*
 * Declares reset and dismiss actions plus queries for enabled, visible, expanded and loading
 * state.
 */
package unnamed

interface ActionHandler  {
    fun reset()

    fun dismiss()

    fun isEnabled(): Boolean

    fun isVisible(): Boolean

    fun isExpanded(): Boolean

    fun isLoading(): Boolean

}
