package unnamed;

/**
 * Provider of the component graphs that builds one dependency of a module binding on each get();
 * the binding's factory takes it like any other provider.
 */
public interface DependencyFactory<T> extends Factory<T> {
}
