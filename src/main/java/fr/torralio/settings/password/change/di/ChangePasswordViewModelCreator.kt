/*
 * Builds a ChangePasswordViewModel on demand from the captured services and the fragment held by
 * the owning ChangePasswordFragmentModule. ChangePasswordViewModelFactory calls invoke when the
 * fragment's store has no instance.
 */
package fr.torralio.settings.password.change.di

import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.ChangePasswordViewModel
import unnamed.Dispatcher
import unnamed.UserAuthService

internal class ChangePasswordViewModelCreator(
    private val analytics: Analytics,
    private val appLaunchInfoHelper: AppLaunchInfoHelper,
    private val dispatcher: Dispatcher,
    private val appVisibilityHelper: AppVisibilityHelper,
    private val module: ChangePasswordFragmentModule,
    private val userAuthService: UserAuthService
) : () -> ChangePasswordViewModel {
    /**
     * The fragment is read from the module on each call, so the view model receives the fragment
     * that module was constructed with.
     */
    override operator fun invoke(): ChangePasswordViewModel {
       return ChangePasswordViewModel(
            dispatcher,
            userAuthService,
            analytics,
            appLaunchInfoHelper,
            appVisibilityHelper,
            module.fragment
       )
    }
}
