package unnamed

/**
 * An item that exposes a label.
 */
interface Labeled : DelayProvider {

    /**
     * Label shown for the item; it is also a DelayProvider.
     */
    val label: String
}
