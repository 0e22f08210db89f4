/*
 * Event handler whose handle always ends by throwing a NullPointerException.
 */
package unnamed;

public final class NullEventHandler implements EventHandler {
    @Override
    public final void handle(Event event) {
        throw null;
    }
}
