/*
 * Builds a new MoshiHolder around the provider's Moshi on each get(). The id chosen at
 * construction picks the binding, and only 0 has one.
 */
package unnamed;

import com.squareup.moshi.Moshi;

/**
 * Provider of the component graph that hands out a new MoshiHolder, built on each
 * get().
 */
public final class PrefetchParserFactory implements Factory {
    public final Object arg0;
    public final int id;

    public PrefetchParserFactory(Provider2 arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                return new MoshiHolder((Moshi) ((Provider2) arg0).get());
            }
            default:
                // Any other id fails here, at get() rather than at construction, with the id as
                // the message.
                throw new AssertionError(this.id);
        }
    }
}
