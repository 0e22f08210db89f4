/*
 * One factory class serves two bindings, chosen by id at get() time. arg0 is the ConfModule for id
 * 0 and a provider for id 1, so the constructor used must match the id.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.configuration.ConfModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideConfFileProvider binding of ConfModule; 1: a new MyRubricsManager.
 */
public final class FileStreamProviderFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    /**
     * Used for id 0, where arg0 is the module itself.
     */
    public FileStreamProviderFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    /**
     * Used for id 1, where both arguments are providers.
     */
    public FileStreamProviderFactory(Provider2 arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Object provided = ((ConfModule) arg0).provideConfFileProvider((ConfFileProvider) ((Provider2) arg1).get());
                // Throws NullPointerException if the module returns null.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                return new MyRubricsManager((ResultSource) ((Provider2) arg0).get(), (DefaultStorageService) ((Provider2) arg1).get());
            }
            default:
                // Any other id is a wiring error and fails at the first get().
                throw new AssertionError(this.id);
        }
    }
}
