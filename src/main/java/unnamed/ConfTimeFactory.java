/*
 * Hands out a dependency by id: get() reads the DeviceInfo from the arg0 provider and wraps it in
 * a new GoogleSignInConfig on every call. Only id 1 is accepted; any other id throws
 * AssertionError.
 */
package unnamed;

/**
 * Provider of the component graph that hands out a new GoogleSignInConfig, built on each
 * get().
 */
public final class ConfTimeFactory implements Factory {
    public final Object arg0;
    public final int id;

    public ConfTimeFactory(Provider2 arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1: {
                return new GoogleSignInConfig((DeviceInfo) ((Provider2) arg0).get());
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
