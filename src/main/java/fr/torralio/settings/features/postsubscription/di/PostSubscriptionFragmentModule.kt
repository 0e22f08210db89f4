/*
 * Builds the PostSubscriptionViewModel for a PostSubscriptionFragment through Dagger, from
 * analytics and app launch and visibility helpers. Creation runs from the provider method through
 * a ViewModelProvider scoped to the fragment to the factory and then the initializer, which runs
 * only when the fragment's store has no instance yet.
 */
package fr.torralio.settings.features.postsubscription.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.PostSubscriptionFragment
import unnamed.PostSubscriptionViewModel

@Module
class PostSubscriptionFragmentModule(val fragment: PostSubscriptionFragment) {

    @Provides
    fun providePostSubscriptionViewModel(
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): PostSubscriptionViewModel {
        // Keyed by PostSubscriptionViewModel, so repeated injections for the same fragment return
        // the stored instance.
        return ViewModelProvider(
            fragment,
            PostSubscriptionViewModelFactory(PostSubscriptionViewModelInitializer(analytics, appLaunchInfoHelper, appVisibilityHelper, this))
        ).get(PostSubscriptionViewModel::class.java)
    }

    class PostSubscriptionViewModelFactory(private val initializer: PostSubscriptionViewModelInitializer) : ViewModelProvider.Factory {
        /**
         * The requested class is not checked; the initializer's result is cast unchecked to T.
         */
        @Suppress("unchecked_cast") override fun <T : ViewModel> create(modelClass: Class<T>): T = initializer() as T
    }

    class PostSubscriptionViewModelInitializer(
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: PostSubscriptionFragmentModule
    ) : () -> PostSubscriptionViewModel {
        /**
         * Takes the fragment from the module when invoked.
         */
        override fun invoke(): PostSubscriptionViewModel = PostSubscriptionViewModel(analytics, appLaunchInfoHelper, appVisibilityHelper, module.fragment)
    }
}
