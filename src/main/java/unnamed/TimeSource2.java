/*
 * Supplies a time value as a long through its one method.
 */
package unnamed;

public interface TimeSource2 {
    long getTime();
}
