/*
 * A generic source that returns a value of type T on each get call.
 */
package unnamed;

public abstract interface Supplier<T>
{
  public abstract T get();
}
