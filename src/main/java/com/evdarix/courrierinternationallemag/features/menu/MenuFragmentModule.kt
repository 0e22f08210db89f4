/*
 * Supplies a MenuViewModel tied to the SearchFragment passed into the module. ViewModelProvider,
 * keyed by that fragment, returns the instance already held in the fragment's store if there is
 * one. Otherwise it calls the inline factory, which passes the module's injected services and the
 * fragment itself to the view model constructor.
 */
package com.evdarix.courrierinternationallemag.features.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AppDispatchers
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.SearchFragment
import unnamed.UserInfoService

@Module
class MenuFragmentModule(private val fragment: SearchFragment) {

    @Provides
    fun provideMenuViewModel(
        userInfoService: UserInfoService,
        dispatcher: AppDispatchers,
        analytics: Analytics,
        confManager: ConfManager<Configuration>,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
    ): MenuViewModel = ViewModelProvider(
        fragment,
        object : ViewModelProvider.Factory {
            // modelClass is never consulted, and the cast to T only matches because the lookup
            // below requests MenuViewModel::class.java.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MenuViewModel(
                userInfoService,
                dispatcher,
                analytics,
                confManager,
                appLaunchInfoHelper,
                appVisibilityHelper,
                fragment,
            ) as T
        }
    )[MenuViewModel::class.java]
}
