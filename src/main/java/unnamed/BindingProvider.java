package unnamed;

/**
 * Provider as the generated factories take it (a Dagger provider), so a factory or a cached
 * provider of the graph can be passed to another factory's create method.
 */
public interface BindingProvider<T> extends dagger.internal.Provider<T> {
}
