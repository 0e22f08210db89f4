/*
 * Each get() asks its three providers again and builds a new BatchPushHandler, so no handler is
 * shared. Any id other than 0 throws an AssertionError.
 */
package unnamed;

import fr.torralio.configuration.ConfManager;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: a new BatchPushHandler.
 */
public final class BatchPushHandlerFactory implements DependencyFactory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final int id;

    public BatchPushHandlerFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // arg0, arg1 and arg2 must yield the NotificationChannelCreator, ConfManager and
                // DeviceInfo in that order, or a cast fails.
                return new BatchPushHandler((NotificationChannelCreator) ((Provider2) arg0).get(), (ConfManager) ((Provider2) arg1).get(), (DeviceInfo) ((Provider2) arg2).get());
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
