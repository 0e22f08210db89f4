/*
 * Creates a new FentenoSchemeServiceImpl around the provided NavigationController on each get(),
 * so each instance keeps its own paywall-open flag.
 */
package unnamed;

/**
 * Provider of the component graph that hands out a new FentenoSchemeServiceImpl, built on each
 * get().
 */
public final class FentenoNavigationFactory implements Factory {
    public final Object arg0;

    public FentenoNavigationFactory(Provider2 arg0) {
        this.arg0 = arg0;
    }

    @Override
    public final Object get() {
        return new FentenoSchemeServiceImpl((NavigationController) ((Provider2) arg0).get());
    }
}
