/*
 * NoopCallback with no members of its own, relying on inherited defaults.
 */
package unnamed;

public final class EmptyImplementation implements NoopCallback { }
