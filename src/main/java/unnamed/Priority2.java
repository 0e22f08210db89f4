/*
 * Four priority levels; declaration order runs from IMMEDIATE (ordinal 0) to LOW (3).
 */
package unnamed;

public enum Priority2 {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW,
    ;
}
