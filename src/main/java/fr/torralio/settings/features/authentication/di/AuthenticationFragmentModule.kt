/*
 * Dagger module tied to one AuthenticationFragment that provides a SignInViewModel scoped to that
 * fragment. The provider method takes its dependencies from the graph and captures them in an
 * anonymous factory. It then asks a ViewModelProvider keyed on the fragment for the
 * SignInViewModel. Because ViewModelProvider returns an existing instance from the fragment's
 * store, the factory only runs when none is stored yet.
 */
package fr.torralio.settings.features.authentication.di

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AppDispatchers
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.AuthenticationFragment
import unnamed.InternalUserAuthService
import unnamed.ModuleConfiguration as PrivacyConfiguration
import unnamed.SignInViewModel
import unnamed.SocialAuthRepository
import unnamed.UserInfoService

@Module
@StabilityInferred(parameters = 0)
class AuthenticationFragmentModule(
  val fragment: AuthenticationFragment,
) {

  @Provides
  fun provideAuthenticationViewModel(
    dispatcher: AppDispatchers,
    userAuthService: InternalUserAuthService,
    userInfoService: UserInfoService,
    userSsoService: SocialAuthRepository,
    userModuleConfiguration: PrivacyConfiguration,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
  ) =
    ViewModelProvider(
        fragment,
        object : ViewModelProvider.Factory {
          // Ignores modelClass and always builds a SignInViewModel with an unchecked cast to T,
          // which holds because get only requests SignInViewModel; the fragment is passed as the
          // last argument.
          override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SignInViewModel(
              dispatcher,
              userAuthService,
              userInfoService,
              userSsoService,
              userModuleConfiguration,
              analytics,
              appLaunchInfoHelper,
              appVisibilityHelper,
              fragment,
            )
              as T
        })
      .get(SignInViewModel::class.java)
}
