/*
 * A provider whose get() builds a new DeepLinkMatcher from the DeviceInfo that the wrapped
 * Provider2 returns. The id selects which object to build.
 */
package unnamed;

/**
 * Provider of the component graph that hands out a new DeepLinkMatcher, built on each
 * get().
 */
public final class DeepLinkMatcherFactory implements Factory {
    public final Object arg0;
    public final int id;

    public DeepLinkMatcherFactory(Provider2 arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // arg0 is stored as an Object and cast back to Provider2 on each call.
                return new DeepLinkMatcher((DeviceInfo) ((Provider2) arg0).get());
            }
            default:
                // Only id 0 is handled. Any other id throws AssertionError.
                throw new AssertionError(this.id);
        }
    }
}
