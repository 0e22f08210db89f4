/*
 * Declares a start and stop pair that implementors provide, with no return values or checked
 * exceptions.
 */
package unnamed;

public interface Startable {
    void start();

    void stop();
}
