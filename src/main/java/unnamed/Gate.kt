package unnamed

/**
 * A gate that tells whether it is open.
 */
interface Gate {
    val isOpen: Boolean
}
