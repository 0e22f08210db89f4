package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.ParserModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1: the provideMoshi binding of ParserModule.
 */
public final class JsonParserFactory implements Factory {
    public final Object arg0;
    public final int id;

    public JsonParserFactory(Object arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1: {
                Object provided = ((ParserModule) arg0).provideMoshi();
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
