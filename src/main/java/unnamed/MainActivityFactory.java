package unnamed;

import android.content.Context;

/**
 * Provider of the component graph that hands out a new NotificationChannelCreator, built on each
 * get().
 */
public final class MainActivityFactory implements Factory {
    public final Object arg0;
    public final int id;

    public MainActivityFactory(Provider2 arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1: {
                return new NotificationChannelCreator((Context) ((Provider2) arg0).get());
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
