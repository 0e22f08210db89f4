package unnamed

/** An empty `() -> Unit` action, which simply does nothing. */
object NoOpUnitActionX : () -> Unit
{
  // Has no side effects, so it can be invoked any number of times.
  override fun invoke( ) {}
}
