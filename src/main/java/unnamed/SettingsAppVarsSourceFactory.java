/*
 * Not scoped: get() resolves both providers and constructs a new instance every time, with no null
 * check, since a constructor cannot return null.
 */
package unnamed;

/**
 * Provider of the component graph that hands out a new AppVarsConfigurationImpl, built on each
 * get(): the CMP app vars as base variables and the reader's rubrics as additional ones.
 */
public final class SettingsAppVarsSourceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public SettingsAppVarsSourceFactory(Provider2 arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        // arg0 must yield an AppVarsConfiguration and arg1 a RubricsEmbeddedView, or these casts
        // throw.
        return new AppVarsConfigurationImpl((AppVarsConfiguration) ((Provider2) arg0).get(), (RubricsEmbeddedView) ((Provider2) arg1).get());
    }
}
