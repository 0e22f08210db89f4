package unnamed

/**
 * Implemented by items whose checked state can be read.
 */
interface Toggleable {

    /**
     * Whether the item is checked.
     */
    val isChecked: Boolean
}
