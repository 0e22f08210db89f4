/*
 * Picks one of two module bindings by id: get() fetches the dependency from the arg1 provider,
 * passes it to the module method on arg0 and returns the result after a null check. arg0 is typed
 * Object and must hold an EmbeddedContentModule for id 1 and a CriEditorialModule for id 0. A
 * module that does not match its id fails with ClassCastException at the first get(), and an
 * unknown id fails with AssertionError.
 */
package unnamed;

import dagger.internal.Preconditions;
import android.content.Context;
import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1: the provideNamedFileManager binding of EmbeddedContentModule; 0: the provideArticlesDirectory
 * binding of CriEditorialModule.
 */
public final class ContentSourceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public ContentSourceFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1: {
                Object provided = ((EmbeddedContentModule) arg0).provideNamedFileManager((FileStore2) ((Provider2) arg1).get());
                // Throws NullPointerException when the module returned null.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 0: {
                Object provided = ((CriEditorialModule) arg0).provideArticlesDirectory((Context) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
