package fr.torralio.fenteno.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.fenteno.PaywallFentenoInfo
import io.fenteno.ext.PLYPresentation
import java.lang.ref.WeakReference
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.Consentable
import unnamed.PaywallController
import unnamed.PaywallViewModel
import unnamed.FentenoActionHandler
import unnamed.FentenoFragment
import unnamed.SubscriptionService

/**
 * Both info and presentation may be null; they are handed to the view model unchanged.
 */
@Module
class FentenoFragmentModule(
    private val fragment: FentenoFragment,
    private val info: PaywallFentenoInfo?,
    private val presentation: PLYPresentation?
) {

    /**
     * The factory runs only when the fragment has no PaywallViewModel yet; on later calls, such as
     * after a configuration change, the cached one is returned and the current info and
     * presentation are ignored; it is pointed at the recreated fragment and its activity.
     */
    @Provides
    fun provideViewModel(
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
        fentenoService: PaywallController,
        subscriptionService: SubscriptionService,
        fentenoSchemeService: FentenoActionHandler,
        errorBuilder: Consentable
    ) = ViewModelProvider(
        fragment,
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The fragment itself is passed to the view model, which the provider keeps beyond
                // the fragment's view, so it can outlive that instance (the get below points it at
                // the current one).
                return PaywallViewModel(
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    fentenoService,
                    subscriptionService,
                    fentenoSchemeService,
                    errorBuilder,
                    fragment,
                    info,
                    presentation
                ) as T
            }
        }
    ).get(PaywallViewModel::class.java).also {
        it.fragmentRef = WeakReference(fragment)
        it.activityRef = WeakReference(fragment.requireActivity())
        fragment.lifecycle.addObserver(it.fragmentVisibilityManager!!)
    }
}
