/*
 * Supplies an ActivityWebViewViewModel to the Dagger graph, stored in the ViewModel store of the
 * fragment given to the module's constructor. Dagger resolves the four services, and an inline
 * factory passes them to the view model's constructor together with the fragment.
 */
package fr.torralio.editorial.features.webviewcontent.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.ActivityWebViewViewModel
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.EditorialFullscreenFragment
import unnamed.WebviewService

@Module
class FullscreenWebviewContentModule(private val fragment: EditorialFullscreenFragment) {

    @Provides
    fun provideViewModel(
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
        webviewService: WebviewService
    ): ActivityWebViewViewModel {
        // The provider returns any view model already stored for this fragment under that class,
        // so the factory runs only on the first request and later calls get the same instance.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ActivityWebViewViewModel(
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    webviewService,
                    fragment
                ) as T
            }
        })[ActivityWebViewViewModel::class.java]
    }
}
