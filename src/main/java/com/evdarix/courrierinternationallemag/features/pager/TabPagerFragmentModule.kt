/*
 * Dagger module, built with one tab-pager fragment and its PagerTabBarItem, that supplies that
 * fragment's view model (imported as PagerViewModel). The module keeps both constructor values and
 * combines them with the injected configuration, user, analytics, launch and visibility services.
 */
package com.evdarix.courrierinternationallemag.features.pager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerTabBarItem
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.ConfigurationUserViewModel as PagerViewModel
import unnamed.TabPagerFragment
import unnamed.UserInfoService

@Module
class TabPagerFragmentModule(
    private val fragment: TabPagerFragment,
    private val tabBarItem: PagerTabBarItem
) {

    @Provides
    fun provideTabPagerViewModel(
        confManager: ConfManager<Configuration>,
        userInfoService: UserInfoService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ) : PagerViewModel {
        // ViewModelProvider is keyed on the fragment, so if the fragment's store already holds a
        // PagerViewModel it is returned. The factory then runs only on the first request, and
        // later calls ignore the newly injected arguments.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory builds PagerViewModel whatever modelClass is, and the unchecked cast
                // matches only because get below asks for that class. The fragment itself is also
                // handed to the view model.
                return PagerViewModel(
                    confManager,
                    tabBarItem,
                    userInfoService,
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    fragment
                ) as T
            }
        }).get(PagerViewModel::class.java)
    }
}
