/*
 * Deprecated two-method interface for starting and stopping.
 */
package unnamed;

@Deprecated
public interface RequestLifecycle {
    void start();

    void stop();
}
