/*
 * Supplies a ChangePasswordViewModel scoped to the fragment given to this module's constructor.
 * The provider builds a creator from the injected services and this module, then wraps it in a
 * factory. ViewModelProvider decides whether that factory is used.
 */
package fr.torralio.settings.password.change.di

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.ChangePasswordFragment
import unnamed.ChangePasswordViewModel
import unnamed.Dispatcher
import unnamed.UserAuthService

@Module
class ChangePasswordFragmentModule(val fragment: ChangePasswordFragment) {
    @Provides
    fun provideChangePasswordViewModel(
        dispatcher: Dispatcher,
        userAuthService: UserAuthService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): ChangePasswordViewModel {
        val factory = ChangePasswordViewModelFactory(
            ChangePasswordViewModelCreator(
                analytics,
                appLaunchInfoHelper,
                dispatcher,
                appVisibilityHelper,
                this,
                userAuthService
            )
        )
        // With the fragment as owner, the factory runs only when the fragment's store holds no
        // ChangePasswordViewModel yet, and later calls for the same fragment get the stored
        // instance.
        return ViewModelProvider(
            owner = fragment,
            factory = factory
        )[ChangePasswordViewModel::class.java]
    }
}
