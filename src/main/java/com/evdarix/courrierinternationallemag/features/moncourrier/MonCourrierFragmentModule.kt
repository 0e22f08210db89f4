/*
 * Builds the MonCourrierViewModel for a MonCourrierFragment through Dagger and scopes it to that
 * fragment with ViewModelProvider. The anonymous factory passes the injected services, the
 * module's tab bar item and the fragment into the view model's constructor. ViewModelProvider
 * calls create only when the fragment's store has no instance yet. Later provisions for the same
 * fragment therefore return the existing view model with its listeners.
 */
package com.evdarix.courrierinternationallemag.features.moncourrier

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerTabBarItem
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.MonCourrierFragment
import unnamed.UserInfoService

@Module()
class MonCourrierFragmentModule(val fragment: MonCourrierFragment, val tabBarItem: PagerTabBarItem) {

    @Provides
    fun createMonCourrierViewModel(
        confManager: ConfManager<Configuration>,
        userInfoService: UserInfoService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): MonCourrierViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // modelClass is ignored, and the unchecked cast to T holds only because get below asks
            // for MonCourrierViewModel.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MonCourrierViewModel(
                    confManager,
                    tabBarItem,
                    userInfoService,
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    fragment
                ) as T
            }
        }).get(MonCourrierViewModel::class.java)

}
