/*
 * Only id 0 is handled: get() fetches the Moshi instance from arg0 and builds a new
 * ConfigurationJsonAdapter with it on every call. Any other id throws an AssertionError carrying
 * it.
 */
package unnamed;

import com.squareup.moshi.Moshi;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: a new ConfigurationJsonAdapter.
 */
public final class JsonConfigParserFactory implements Factory {
    public final Object arg0;
    public final int id;

    public JsonConfigParserFactory(Provider2 arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                return new ConfigurationJsonAdapter((Moshi) ((Provider2) arg0).get());
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
