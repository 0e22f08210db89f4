package unnamed;

/**
 * Abstract hook: subclasses return the Throwable a future failed with.
 */
public abstract class FutureFailureState {
    public abstract Throwable tryInternalFastPathGetFailure();
}
