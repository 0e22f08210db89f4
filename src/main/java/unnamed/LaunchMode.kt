/*
 * Three launch behaviours, given as plain constants with no data.
 */
package unnamed

enum class LaunchMode {
    NO_DUPLICATE, BACK_AND_CLEAR, CLEAR;
}
