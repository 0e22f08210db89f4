/*
 * Supplies a ForgotPasswordViewModel scoped to the fragment given to this module's constructor.
 * The provider builds a creator from the injected services and this module, then wraps it in a
 * factory. ViewModelProvider decides whether that factory is used.
 */
package fr.torralio.settings.password.forgot.di

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.Dispatcher
import unnamed.ForgotPasswordFragment
import unnamed.ForgotPasswordViewModel
import unnamed.UserAuthService

@Module
class ForgotPasswordFragmentModule(val fragment: ForgotPasswordFragment) {
    @Provides
    fun provideForgotPasswordViewModel(
        dispatcher: Dispatcher,
        userAuthService: UserAuthService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): ForgotPasswordViewModel {
        val factory = ForgotPasswordViewModelFactory(
            ForgotPasswordViewModelCreator(
                analytics,
                appLaunchInfoHelper,
                dispatcher,
                appVisibilityHelper,
                this,
                userAuthService
            )
        )
        // With the fragment as owner, the factory runs only when the fragment's store holds no
        // ForgotPasswordViewModel yet, and later calls for the same fragment get the stored
        // instance.
        return ViewModelProvider(
            owner = fragment,
            factory = factory
        )[ForgotPasswordViewModel::class.java]
    }
}
