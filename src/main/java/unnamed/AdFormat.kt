/*
 * Lists the two ad formats that can be used: PRESTITIAL and INTERSTITIAL.
 */
package unnamed

enum class AdFormat {
    PRESTITIAL,
    INTERSTITIAL
}
