/*
 * Lists button styles; PRIMARY is the only one, so a when over it has a single branch.
 */
package unnamed

enum class ButtonStyle {
    PRIMARY
}
