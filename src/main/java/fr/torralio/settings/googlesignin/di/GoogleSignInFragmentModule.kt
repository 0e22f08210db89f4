/*
 * Creates the Google sign-in ViewModel through a ViewModelProvider scoped to the fragment, with a
 * factory lambda that passes the dispatcher, SSO service, analytics, launch and visibility helpers
 * and the fragment to its constructor. The lambda is invoked only if the fragment's store has no
 * GoogleSignInViewModel yet, so a retained instance keeps the dependencies it was first built
 * with.
 */
package fr.torralio.settings.googlesignin.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Module
import dagger.Provides

import fr.torralio.foundation.visibility.AppVisibilityHelper

import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.Dispatcher
import unnamed.GoogleSignInFragment
import unnamed.GoogleSignInViewModel
import unnamed.UserSsoService

@Module
class GoogleSignInFragmentModule(private val fragment: GoogleSignInFragment) {

    @Provides
    fun createSignInViewModel(
        dispatcher: Dispatcher,
        userSsoService: UserSsoService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): GoogleSignInViewModel {

        val viewModelFactory = GoogleSignInViewModelFactory {
            GoogleSignInViewModel(
                dispatcher,
                userSsoService,
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                fragment
            )
        }

        return ViewModelProvider(fragment, viewModelFactory).get(GoogleSignInViewModel::class.java)
    }

    // Returns whatever the creator builds, regardless of the requested class.
    private class GoogleSignInViewModelFactory(private val creator: () -> Any) : ViewModelProvider.Factory {
        /**
         * The unchecked cast holds because the only request made is for GoogleSignInViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return creator.invoke() as T
        }
    }

}
