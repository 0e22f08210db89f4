/*
 * The constructor that Java overload resolution picks fixes id. A first argument typed as
 * Provider2 selects the second constructor; anything else, such as the ConfModule, selects the
 * first.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.features.configuration.ConfModule;
import fr.torralio.configuration.ConfManager;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0 (module constructor): the provideAssetConfRepository binding of ConfModule; 1: a new
 * AppConfigImpl.
 */
public final class ConfAssetRepositoryFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * Set once by the constructor and only ever 0 or 1, so the default branch cannot be reached.
     */
    public final int id;

    public ConfAssetRepositoryFactory(Object arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.id = 0;
    }

    public ConfAssetRepositoryFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.id = 1;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // Here arg0 is the module itself, while arg1 and arg2 supply the asset file
                // manager and the parser; the module's result is null-checked.
                Object provided = ((ConfModule) arg0).provideAssetConfRepository((AssetFileManager) ((Provider2) arg1).get(), (ConfigParser) ((Provider2) arg2).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                // In this branch all three fields are providers, asked again on every get.
                return new AppConfigImpl((ConfManager) ((Provider2) arg0).get(), (DeviceInfo) ((Provider2) arg1).get(), (NightModeSettings) ((Provider2) arg2).get());
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
