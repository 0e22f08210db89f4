package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;
import com.squareup.moshi.Moshi;
import fr.torralio.configuration.ConfManager;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: a new PagerConfigurationImpl; 1: the provideEmbeddedContentRepository binding of
 * EmbeddedContentModule.
 */
public final class EditorialStreamFilterFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int id;

    public EditorialStreamFilterFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.id = id;
    }

    public EditorialStreamFilterFactory(Object arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                return new PagerConfigurationImpl((ConfManager) ((Provider2) arg0).get(), (Moshi) ((Provider2) arg1).get(), (StreamFilterConfiguration) ((Provider2) arg2).get(), (StreamFilterUserConfiguration) ((Provider2) arg3).get());
            }
            case 1: {
                Object provided = ((EmbeddedContentModule) arg0).provideEmbeddedContentRepository((StreamLoaderFactory) ((Provider2) arg1).get(), (StreamLoaderFactory) ((Provider2) arg2).get(), (StreamLoaderFactory) ((Provider2) arg3).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
