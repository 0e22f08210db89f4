/*
 * Lists three background modes, UNCHANGED, TRANSLUCENT and OPAQUE, with ordinals 0 to 2.
 */
package unnamed

internal enum class WindowBackgroundMode {
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE
}
