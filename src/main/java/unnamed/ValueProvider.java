/*
 * This extends both provider interfaces, so one object fits either parameter type.
 */
package unnamed;

/**
 * Provider type of the hand-written component graphs (AppComponentImpl): supplies a T on demand,
 * and can be handed to any factory that takes a provider.
 */
public interface ValueProvider<T> extends Provider2<T>, BindingProvider<T> {
  @Override
  T get();
}
