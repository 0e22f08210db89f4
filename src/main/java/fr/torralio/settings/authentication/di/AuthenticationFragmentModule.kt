/*
 * Supplies a UserViewModel tied to the AuthenticationFragment given to the constructor. The
 * provider packs its injected services into a UserViewModelInitializer, wraps that in a
 * ViewModelFactory, and asks a ViewModelProvider bound to the fragment for the model. The factory
 * runs only when the fragment's ViewModelStore holds no UserViewModel yet, so later calls return
 * the stored instance for as long as that store lives.
 */
package fr.torralio.settings.authentication.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.AuthenticationFragment
import unnamed.Dispatcher
import unnamed.UserAuthService
import unnamed.UserInfoService
import unnamed.UserModuleConfiguration
import unnamed.UserSsoService
import unnamed.UserViewModel

@Module
class AuthenticationFragmentModule(private val fragment: AuthenticationFragment) {

    @Suppress("DEPRECATION")
    private class UserViewModelInitializer(
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val dispatcher: Dispatcher,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: AuthenticationFragmentModule,
        private val userModuleConfiguration: UserModuleConfiguration,
        private val userAuthService: UserAuthService,
        private val userInfoService: UserInfoService,
        private val userSsoService: UserSsoService
    ) : () -> UserViewModel {
        override fun invoke(): UserViewModel {
            return UserViewModel(
                dispatcher,
                userAuthService,
                userInfoService,
                userSsoService,
                userModuleConfiguration,
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                module.fragment
            )
        }
    }

    /**
     * Adapts any no-argument builder to ViewModelProvider.Factory. create ignores modelClass and
     * returns the builder's result cast to the requested type.
     */
    class ViewModelFactory<T : ViewModel> constructor(private val initializer: () -> T) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return initializer() as T
        }
    }

    @Provides
    fun provideUserViewModel(
    dispatcher: Dispatcher,
    userAuthService: UserAuthService,
    userInfoService: UserInfoService,
    userSsoService: UserSsoService,
    userModuleConfiguration: UserModuleConfiguration,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): UserViewModel {
        // Arguments follow the initializer's own parameter order, not the provider's. Passing this
        // module lets the initializer reach the fragment later.
        val initializer = UserViewModelInitializer(
            analytics,
            appLaunchInfoHelper,
            dispatcher,
            appVisibilityHelper,
            this,
            userModuleConfiguration,
            userAuthService,
            userInfoService,
            userSsoService
        )
        @Suppress("DEPRECATION")
        return ViewModelProvider(
            fragment,
            ViewModelFactory(initializer)
        ).get(UserViewModel::class.java)
    }

}
