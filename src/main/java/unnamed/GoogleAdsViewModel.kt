/*
 * startAdFlow sets Inactive or Loading at once. Then, in viewModelScope, it sets Displayed or
 * Finished when loadAd returns. A prestitial also needs the prestitial service to be enabled,
 * while an interstitial needs only active ads.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Runs the ad flow of the ads screen: loads the prestitial or interstitial ad and reports where it
 * stands ([LoadState]): inactive when ads are off, loading, displayed once an ad is loaded, finished
 * when none could be loaded, so the screen closes and the app goes on.
 */
class GoogleAdsViewModel(
    private val googleAdsFetcherService: InterstitialAdProvider,
    private val googleAdsPrestitialService: AdsLoadingState,
    private val googleAdsConfiguration: GoogleAdsConfiguration,
    private val errorBuilder: Consentable,
) : ViewModel() {

    private val _state = MutableLiveData<LoadState>()
    val state: LiveData<LoadState> = _state

    fun startAdFlow(mode: AdFormat) {
        // Both formats need ads active; only PRESTITIAL also checks isEnabled.
        if (!googleAdsConfiguration.isActive ||
            (mode == AdFormat.PRESTITIAL && !googleAdsPrestitialService.isEnabled())
        ) {
            _state.value = LoadState.Inactive
            return
        }
        _state.value = LoadState.Loading
        viewModelScope.launch {
            val ad = googleAdsFetcherService.loadAd(mode)
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // once loadAd resumes. A null ad gives Finished.
            _state.value = if (ad != null) LoadState.Displayed else LoadState.Finished
        }
    }
}
