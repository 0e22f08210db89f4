package unnamed

/**
 * A [ListHead] that always reports itself as active and returns itself as [self].
 */
internal class AlwaysActiveJob : ListHead(), ActiveState {

    /**
     * Reports active on every call and is never cancelled through this property.
     */
    override val isActive: Boolean
        get() = true

    override val self: AlwaysActiveJob
        get() = this
}
