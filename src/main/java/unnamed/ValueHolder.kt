package unnamed

/**
 * Contract for any holder that exposes a ValueModel.
 */
interface ValueHolder { val value: ValueModel }
