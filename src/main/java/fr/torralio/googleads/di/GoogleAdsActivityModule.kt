/*
 * Gives Dagger a GoogleAdsViewModel tied to the activity passed in. The four injected services
 * reach the view model only through the factory. ViewModelProvider calls that factory only when
 * the activity's store holds no instance yet, so later calls, such as after recreation, return the
 * stored view model.
 */
package fr.torralio.googleads.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.googleads.GoogleAdsActivity
import unnamed.GoogleAdsConfiguration as ActiveCoroutineScope
import unnamed.AdsLoadingState
import unnamed.Consentable
import unnamed.GoogleAdsViewModel
import unnamed.InterstitialAdProvider

@Module
class GoogleAdsActivityModule(private val activity: GoogleAdsActivity) {
    @Provides
    fun provideGoogleAdsViewModel(
        googleAdsFetcherService: InterstitialAdProvider,
        googleAdsPrestitialService: AdsLoadingState,
        googleAdsConfiguration: ActiveCoroutineScope,
        errorBuilder: Consentable
    ) = ViewModelProvider(
        activity,
        object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a GoogleAdsViewModel, so the
            // unchecked cast holds only because get below asks for that class.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return GoogleAdsViewModel(
                    googleAdsFetcherService,
                    googleAdsPrestitialService,
                    googleAdsConfiguration,
                    errorBuilder,
                ) as T
            }
        }
    ).get(GoogleAdsViewModel::class.java)
}
