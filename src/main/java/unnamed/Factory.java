/*
 * Joins the two provider interfaces into one type, so one object serves both roles.
 */
package unnamed;

public interface Factory<T> extends Provider2<T>, BindingProvider<T> {
}
