/*
 * Dagger module built per tab fragment that supplies a ConfigurationUserViewModel tied to that
 * fragment. The fragment and its WebTabBarItem come through the constructor, and configuration,
 * user, analytics, launch and visibility services are injected into the provider and forwarded to
 * the view model.
 */
package com.evdarix.courrierinternationallemag.features.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.WebTabBarItem
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.ConfigurationUserViewModel
import unnamed.TabWebViewFragment
import unnamed.UserInfoService

@Module
class TabWebViewFragmentModule(private val fragment: TabWebViewFragment, val tabBarItem: WebTabBarItem) {

    @Provides
    fun provideTabWebViewModel(
        confManager: ConfManager<Configuration>,
        userInfoService: UserInfoService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): ConfigurationUserViewModel {
        // ViewModelProvider returns any instance already stored for this fragment, so the factory
        // runs only on first creation.
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                // modelClass is ignored; the unchecked cast holds only because the provider
                // requests ConfigurationUserViewModel.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ConfigurationUserViewModel(
                        confManager,
                        tabBarItem,
                        userInfoService,
                        analytics,
                        appLaunchInfoHelper,
                        appVisibilityHelper,
                        fragment
                    ) as T
                }
            }
        ).get(ConfigurationUserViewModel::class.java)
    }
}
