/*
 * Factory whose get() resolves its three providers afresh and builds a new object every time, so
 * callers get no shared instance from it.
 */
package unnamed;

/**
 * Provider of the component graph that hands out a new NavigationTrackerImpl, built on each
 * get(), from the route controller, the navigation configuration (the configured tabs) and the
 * pager element repository.
 */
public final class StreamFilterConfFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public StreamFilterConfFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        // The order of the providers matters: each is cast to its slot's type, so swapped
        // providers fail here with a ClassCastException.
        return new NavigationTrackerImpl((RouteController) ((Provider2) arg0).get(), (NavConfiguration) ((Provider2) arg1).get(), (PagerElementRepository) ((Provider2) arg2).get());
    }
}
