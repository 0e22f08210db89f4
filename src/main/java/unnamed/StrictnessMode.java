/*
 * Three strictness levels as plain constants with no data or behavior.
 */
package unnamed;

public enum StrictnessMode {
    LENIENT,
    LEGACY_STRICT,
    STRICT
}
