/*
 * Holds one AppState given at construction. The nested Builder has only a state field, which
 * starts as null.
 */
package unnamed;

public final class StateHolder {
    public static final int DEFAULT_VALUE = 0;
    public final AppState state;

    static {
        new Builder();
    }
    public StateHolder(AppState appState) {
        this.state = appState;
    }

    public static final class Builder {
        public AppState state = null;
    }
}
