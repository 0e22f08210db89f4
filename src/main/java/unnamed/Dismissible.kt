package unnamed

/**
 * Item exposing a title and a selection state.
 */
interface Dismissible {
    /** Title. */
    fun getTitle(): String

    /** Is selected. */
    fun isSelected(): Boolean
}
