/*
 * get() builds a fresh object on each call. arg0 is the module instance, cast to the module the id
 * names, and arg1 is the provider of that method's argument. The provided object is checked for
 * null before it is returned. For example, id 2 with an EmbeddedContentModule calls
 * provideNamedAssetFileManager with the AssetReader its provider returns.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1: the provideTrackingConfiguration binding of CriEditorialModule; 2: the
 * provideNamedAssetFileManager binding of EmbeddedContentModule.
 */
public final class EditorialBindingFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    /**
     * The id comes first here. A module of the wrong type for the id only fails in get(), with a
     * ClassCastException.
     */
    public EditorialBindingFactory(int id, Object arg0, Provider2 arg1) {
        this.id = id;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1: {
                Object provided = ((CriEditorialModule) arg0).provideTrackingConfiguration((PagerConfigurationImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 2: {
                Object provided = ((EmbeddedContentModule) arg0).provideNamedAssetFileManager((AssetReader) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                // There is no case 0: ids other than 1 and 2 throw AssertionError carrying the id.
                throw new AssertionError(this.id);
        }
    }
}
