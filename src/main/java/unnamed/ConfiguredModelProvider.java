/*
 * Acts as a factory that builds a ConfigurationRepository from a configuration file source and a
 * model source, taking each from its own provider. Both providers are queried only when get is
 * called.
 */
package unnamed;

public final class ConfiguredModelProvider<ConfModel extends BaseConfiguration> implements ValueFactory {

    public final ValueProvider<ConfigurationFileSource> fileStreamProvider;
    public final ValueProvider<ConfigurationModelSource<ConfModel>> configModelProvider;

    public ConfiguredModelProvider(
            ValueProvider<ConfigurationFileSource> fileStreamProvider,
            ValueProvider<ConfigurationModelSource<ConfModel>> configModelProvider
    ) {
        this.fileStreamProvider = fileStreamProvider;
        this.configModelProvider = configModelProvider;
    }

    @Override
    public final Object get() {
        // Both providers are asked again on every call, and a new repository is returned each
        // time, so callers wanting one shared instance must cache it.
        ConfigurationFileSource fileSource = fileStreamProvider.get();
        ConfigurationModelSource modelSource = configModelProvider.get();
        return new ConfigurationRepository<>(fileSource, modelSource);
    }
}
