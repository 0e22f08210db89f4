/*
 * The override is set separately from the prestitial query; how the override affects
 * shouldShowPrestitial depends on the implementation.
 */
package unnamed

/**
 * Whether the prestitial may show, given the ads configuration and the consent.
 */
interface GoogleAdsConsentSource {
    fun setConsentOverride(consentOverride: Boolean)

    fun shouldShowPrestitial(): Boolean
}
