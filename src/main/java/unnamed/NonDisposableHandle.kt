package unnamed

/**
 * No-op implementation of [DisposableHandle], also usable as a [ChildHandle].
 */
public object NonDisposableHandle : DisposableHandle, ChildHandle {
    override fun dispose() {}
    /**
     * Always false: this handle never takes over a child's cancellation.
     */
    override fun childCancelled(cause: Throwable): Boolean = false
    override val parent: Job? get() = null
    override fun toString(): String = "NonDisposableHandle"
}
