/*
 * Lists three aspect modes: nothing forced, square forced, or rectangle forced.
 */
package unnamed;

public enum ForceAspectMode {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
