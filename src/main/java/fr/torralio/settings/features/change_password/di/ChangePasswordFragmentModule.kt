/*
 * Supplies the change-password view model to Dagger, scoped to the fragment passed in. The
 * provider method packs its injected dependencies and this module into an initializer, wraps that
 * in a factory and asks a ViewModelProvider owned by the fragment for the instance. The factory
 * runs only when the fragment's store holds none of that class yet.
 */
package fr.torralio.settings.features.change_password.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.ChangePasswordFragment
import unnamed.AnalyticsViewModel as ChangePasswordViewModel
import unnamed.AppDispatchers as ConfigurationProvider
import unnamed.UserAuthService as StringProvider

@Module
internal class ChangePasswordFragmentModule(val fragment: ChangePasswordFragment) {

    /**
     * A new initializer and factory are built on every call. Once an instance is stored, they are
     * discarded and the stored view model comes back with its original dependencies.
     */
    @Provides
    fun provideChangePasswordViewModel(
        dispatcher: ConfigurationProvider,
        userAuthService: StringProvider,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): ChangePasswordViewModel =
        ViewModelProvider(
            fragment, ChangePasswordViewModelFactory(
                ChangePasswordViewModelInitializer(
                    dispatcher,
                    userAuthService,
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    this
                )
            )
        ).get(ChangePasswordViewModel::class.java)

    private class ChangePasswordViewModelInitializer(
        private val dispatcher: ConfigurationProvider,
        private val userAuthService: StringProvider,
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: ChangePasswordFragmentModule
    ) : () -> ChangePasswordViewModel {
        // The fragment is read from the module at call time. Because fragment is a val, it is the
        // same object that owns the store.
        override fun invoke(): ChangePasswordViewModel =
            ChangePasswordViewModel(
                dispatcher,
                userAuthService,
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                module.fragment
            )
    }

    private class ChangePasswordViewModelFactory(
        private val initializer: ChangePasswordViewModelInitializer
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, so the cast holds only while this factory is passed to get with
         * ChangePasswordViewModel::class.java.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = initializer() as T
    }
}
