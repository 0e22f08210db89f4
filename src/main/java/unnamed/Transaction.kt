/*
 * Immutable value holding one product event type, compared by that type.
 */
package unnamed

public data class Transaction(
    public val type: ProductEventType,
)
