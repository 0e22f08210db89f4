package unnamed

/**
 * Indicates objects that can be in a checked or unchecked state, and allow
 * the consumer to query or change that state.
 *
 */
 interface Checkable {
    /**
     * @return The current checked state of the Checkable.
     */
    fun isChecked(): Boolean

    /**
     * Change the checked state
     *
     * @param checked The new checked state
     */
    fun setChecked(checked: Boolean)
}
