/*
 * Enumerates the two button variants, primary and disabled.
 */
package unnamed

enum class ButtonVariant {
    PRIMARY,
    DISABLED
}
