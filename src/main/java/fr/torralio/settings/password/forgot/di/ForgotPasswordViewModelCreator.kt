/*
 * Builds a ForgotPasswordViewModel on demand from the captured services and the fragment held by
 * the owning ForgotPasswordFragmentModule. ForgotPasswordViewModelFactory calls invoke when the
 * fragment's store has no instance.
 */
package fr.torralio.settings.password.forgot.di

import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.Dispatcher
import unnamed.ForgotPasswordViewModel
import unnamed.UserAuthService

internal class ForgotPasswordViewModelCreator(
    private val analytics: Analytics,
    private val appLaunchInfoHelper: AppLaunchInfoHelper,
    private val dispatcher: Dispatcher,
    private val appVisibilityHelper: AppVisibilityHelper,
    private val module: ForgotPasswordFragmentModule,
    private val userAuthService: UserAuthService
) : () -> ForgotPasswordViewModel {
    /**
     * The fragment is read from the module on each call, so the view model receives the fragment
     * that module was constructed with.
     */
    override operator fun invoke(): ForgotPasswordViewModel {
       return ForgotPasswordViewModel(
            dispatcher,
            userAuthService,
            analytics,
            appLaunchInfoHelper,
            appVisibilityHelper,
            module.fragment
       )
    }
}
