/*
 * Creates ForgotPasswordViewModel for Dagger and keeps it in the ViewModelStore of the fragment
 * this module wraps. Injected values flow from provideForgotPasswordViewModel into the
 * initializer. From there they pass through the factory's create into the view model constructor,
 * together with the fragment.
 */
package fr.torralio.settings.features.forgot_password.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.AppDispatchers as ConfigurationProvider
import unnamed.ForgotPasswordFragment
import unnamed.ForgotPasswordViewModel
import unnamed.UserAuthService as StringProvider

@Module
class ForgotPasswordFragmentModule(val fragment: ForgotPasswordFragment) {

    /**
     * On a second call for the same fragment, ViewModelProvider returns the stored instance and
     * never invokes the new factory. Changed dependencies therefore take effect only for a fresh
     * store.
     */
    @Provides
    fun provideForgotPasswordViewModel(
        dispatcher: ConfigurationProvider,
        userAuthService: StringProvider,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): ForgotPasswordViewModel =
        ViewModelProvider(
            fragment, ForgotPasswordViewModelFactory(
                ForgotPasswordViewModelInitializer(
                    dispatcher,
                    userAuthService,
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    this
                )
            )
        ).get(ForgotPasswordViewModel::class.java)

    private class ForgotPasswordViewModelInitializer(
        private val dispatcher: ConfigurationProvider,
        private val userAuthService: StringProvider,
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: ForgotPasswordFragmentModule
    ) : () -> ForgotPasswordViewModel {
        // Argument order must match the ForgotPasswordViewModel constructor. The fragment comes
        // from the module, not from a separate field.
        override fun invoke(): ForgotPasswordViewModel =
            ForgotPasswordViewModel(dispatcher, userAuthService, analytics, appLaunchInfoHelper, appVisibilityHelper, module.fragment)
    }

    private class ForgotPasswordViewModelFactory(
        private val initializer: ForgotPasswordViewModelInitializer
    ) : ViewModelProvider.Factory {
        /**
         * create never checks modelClass. Returning the initializer's value is correct only
         * because the provider asks for ForgotPasswordViewModel::class.java.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = initializer() as T
    }
}
