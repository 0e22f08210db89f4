/*
 * A Dagger module that supplies an OfferedContentViewModel. It hands a fresh ViewModelStore and an
 * anonymous factory to ViewModelProvider. The store is new on every call and holds no cached
 * instance, so get always runs the factory. Each provision therefore builds a new view model from
 * the injected dependencies, and no lifecycle owner keeps it.
 */
package fr.torralio.editorial.features.offering.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.EditorialModuleConfiguration
import unnamed.OfferedContentService
import unnamed.OfferedContentViewModel
import unnamed.UserInfoService

@Module
class OfferedContentFragmentModule {

    /**
     * Has no scope annotation, so Dagger calls this for every injection site that asks for the
     * view model.
     */
    @Provides
    fun provideOfferedContentViewModel(
        moduleConfiguration: EditorialModuleConfiguration,
        analyticsTracker: Analytics,
        userInfoService: UserInfoService,
        offeredArticleService: OfferedContentService,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): OfferedContentViewModel {
        // This module holds no ViewModelStoreOwner to scope the view model to.
        return ViewModelProvider(
                ViewModelStore(),
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always builds OfferedContentViewModel, passing null in
                // three argument slots. The unchecked cast to T is correct only because get below
                // requests exactly that class.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return OfferedContentViewModel(
                        moduleConfiguration,
                        analyticsTracker,
                        userInfoService,
                        offeredArticleService,
                        null,
                        null,
                        appLaunchInfoHelper,
                        appVisibilityHelper,
                        null
                    ) as T
                }
            }
        ).get(OfferedContentViewModel::class.java)
    }
}
