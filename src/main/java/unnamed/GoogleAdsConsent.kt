/*
 * Decides whether the prestitial ad should show by combining the ads configuration, a manual
 * override and the stored consent date.
 */
package unnamed

import java.util.Date

import javax.inject.Inject

class GoogleAdsConsent @Inject constructor(
    private val googleAdsConfiguration: GoogleAdsConfiguration,
    private val prefs: AdsPreferences
) : GoogleAdsConsentSource, AdsLoadingState {

    /** The prestitial service under the names the ads screen uses: enabled while it should show. */
    override fun isEnabled(): Boolean = shouldShowPrestitial()

    /**
     * Disabling sets the override, which makes shouldShowPrestitial false whatever the
     * configuration says.
     */
    override fun setEnabled(enabled: Boolean) = setConsentOverride(!enabled)

    private var consentOverride: Boolean = false

    override fun setConsentOverride(consentOverride: Boolean) {
        this.consentOverride = consentOverride
    }

    /**
     * Requires an active configuration, no override, a prestitial configuration, and a stored
     * consent date other than the epoch. It is then true when no time interval is set or
     * ignoreSplashTimeInterval is true; otherwise consent must predate now minus the interval. For
     * example, consent ten minutes ago with a five-minute interval shows the ad.
     */
    override fun shouldShowPrestitial(): Boolean =
        googleAdsConfiguration.isActive &&
            !consentOverride &&
            googleAdsConfiguration.prestitialConfiguration != null &&
            (
                prefs.consentDate?.takeIf { it != Date(0L) }?.let { consentDate ->
                    googleAdsConfiguration.prestitialConfiguration?.timeInterval?.let { prestitialInterval ->
                        if (googleAdsConfiguration.prestitialConfiguration?.ignoreSplashTimeInterval == true) {
                            true
                        } else {
                            val transitionTime = with(NumberConverter) { prestitialInterval.toMillis() }
                            consentDate.before(Date(System.currentTimeMillis() - transitionTime))
                        }
                    } ?: true
                } ?: false
                )
}
