/*
 * Every getter reads confManager.conf again, so a new configuration takes effect at the next
 * access and nothing is cached.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import javax.inject.Inject

/**
 * The Google Ads settings read from the configuration's `third_parties.google_ads` on each access:
 * ads run when the configuration turns them on and the user's consent allows ads (or the
 * configuration allows non-personalized ads); the prestitial and interstitial settings exist only
 * when their unit id is given.
 */
class GoogleAdsConfigurationImpl @Inject constructor(
    private val confManager: ConfManager<Configuration>,
    private val debugSettingsService: DebugSettingsService,
    private val cmpService: CmpService,
    private val errorBuilder: ErrorBuilder,
) : GoogleAdsConfiguration {

    private val googleAds
        get() = confManager.conf.thirdParties?.googleAds

    /**
     * An active flag that is null or false turns ads off. When ads are active and consent is not
     * ALLOWED, nonPersonalizedAds set to true still turns them on.
     */
    override val isActive: Boolean
        get() = googleAds?.active == true &&
            (cmpService.getSpan(ConsentPurpose.ADS) == PermissionStatus.ALLOWED || googleAds?.nonPersonalizedAds == true)

    override val prestitialConfiguration: GoogleAdsPrestitialConfiguration?
        get() = googleAds?.prestitial?.let { prestitial ->
            prestitial.unitId?.let { GoogleAdsPrestitialConfiguration(it, prestitial.timeInterval, prestitial.closeButtonTimeout, false) }
        }

    override val interstitialConfiguration: GoogleAdsInterstitialConfiguration?
        get() = googleAds?.interstitial?.let { interstitial ->
            interstitial.unitId?.let {
                // A missing page-view trigger becomes 0.
                GoogleAdsInterstitialConfiguration(it, interstitial.closeButtonTimeout, interstitial.pageViewCountTrigger ?: 0L)
            }
        }
}
