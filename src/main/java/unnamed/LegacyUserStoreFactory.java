/*
 * get() dispatches on a final id among three module bindings, casting arg0 to the module and the
 * value from arg1 to the input that binding expects. Each result passes Dagger's null check, which
 * throws a NullPointerException on null.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;
import com.evdarix.courrierinternationallemag.features.settings.di.LegacyModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 3: the provideLegacyService binding of LegacyModule; 2: the provideNamedNetworkFileManager
 * binding of EmbeddedContentModule; 1: the provideArticleService binding of CriEditorialModule.
 */
public final class LegacyUserStoreFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    /**
     * Unlike the other switching factories, the id comes first here; it must agree with the module
     * passed as arg0.
     */
    public LegacyUserStoreFactory(int id, Object arg0, Provider2 arg1) {
        this.id = id;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        // The ids run 3, 2, 1 and none is 0, so a factory built with id 0 fails on its first
        // get().
        switch (this.id) {
            case 3: {
                Object provided = ((LegacyModule) arg0).provideLegacyService((Consentable) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 2: {
                Object provided = ((EmbeddedContentModule) arg0).provideNamedNetworkFileManager((NetworkBuilderService) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                Object provided = ((CriEditorialModule) arg0).provideArticleService((EditorialContentRepository) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                // Any id outside 1 to 3, such as 0 or 4, throws an AssertionError carrying it.
                throw new AssertionError(this.id);
        }
    }
}
