/*
 * Supplies the fullscreen illustration view model to Dagger for the fragment given to the module.
 * A factory passes the injected analytics, launch and visibility helpers, plus that fragment, to
 * the view model's constructor, and the fragment's view model store keeps the result.
 */
package fr.torralio.editorial.features.imageviewer.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.FullscreenIllustrationFragment
import unnamed.FullscreenIllustrationViewModel

@Module
class FullscreenIllustrationModule(val fragment: FullscreenIllustrationFragment) {

    @Provides
    fun provideIllustrationViewModel(
            analytics: Analytics,
            appLaunchInfoHelper: AppLaunchInfoHelper,
            appVisibilityHelper: AppVisibilityHelper): FullscreenIllustrationViewModel {


        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return FullscreenIllustrationViewModel(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) as T
            }
        }

        // The factory runs only when the fragment's store holds no instance yet. Later calls
        // return the stored instance, which still holds the fragment it was first built with.
        return ViewModelProvider(fragment, factory).get(FullscreenIllustrationViewModel::class.java)
    }

}
