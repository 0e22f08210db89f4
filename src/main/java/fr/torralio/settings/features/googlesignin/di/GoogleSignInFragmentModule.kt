/*
 * Builds the UserSsoViewModel for a GoogleSignInFragment through Dagger. The provider method wraps
 * an initializer in a factory and passes both to a ViewModelProvider scoped to the fragment, so
 * the fragment's ViewModelStore decides whether the factory runs at all.
 */
package fr.torralio.settings.features.googlesignin.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AppDispatchers
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.GoogleSignInFragment
import unnamed.SocialAuthRepository
import unnamed.UserSsoViewModel

@Module
class GoogleSignInFragmentModule(val fragment: GoogleSignInFragment) {

    @Provides
    fun provideGoogleSignInViewModel(
        dispatcher: AppDispatchers,
        userSsoService: SocialAuthRepository,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): UserSsoViewModel {
        // get returns the instance already stored for this fragment if there is one, and calls the
        // factory only otherwise, so the injected dependencies are used only on first creation.
        return ViewModelProvider(
            fragment,
            GoogleSignInViewModelFactory(GoogleSignInViewModelInitializer(dispatcher, userSsoService, analytics, appLaunchInfoHelper, appVisibilityHelper, this))
        ).get(UserSsoViewModel::class.java)
    }

    class GoogleSignInViewModelFactory(private val initializer: GoogleSignInViewModelInitializer) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored: the result is always a new UserSsoViewModel, cast unchecked to T,
         * which matches because the provider only asks for UserSsoViewModel.
         */
        @Suppress("unchecked_cast") override fun <T : ViewModel> create(modelClass: Class<T>): T = initializer() as T
    }

    class GoogleSignInViewModelInitializer(
        private val dispatchers: AppDispatchers,
        private val socialAuthRepository: SocialAuthRepository,
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: GoogleSignInFragmentModule
    ) : () -> UserSsoViewModel {
        /**
         * Reads the fragment from the module when invoked and passes it as the last argument.
         */
        override fun invoke(): UserSsoViewModel = UserSsoViewModel(dispatchers, socialAuthRepository, analytics, appLaunchInfoHelper, appVisibilityHelper, module.fragment)
    }
}
