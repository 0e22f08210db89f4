/*
 * Two-valued mode choice: LOW_POWER or HIGH_SPEED.
 */
package unnamed;

public enum PerformanceMode {
    LOW_POWER, HIGH_SPEED;
}
