/*
 * Dagger module that gives the rubric fragment a SubscriptionViewModel built from injected
 * services. provideRubricViewModel packs its dependencies and the module itself into a
 * ViewModelInitializer and wraps that in a ViewModelFactory. It then asks a ViewModelProvider
 * scoped to the fragment for the model. The factory runs only when the fragment's ViewModelStore
 * holds no SubscriptionViewModel yet. Otherwise the stored instance is returned and the
 * dependencies passed to this call go unused.
 */
package com.evdarix.courrierinternationallemag.features.rubric.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.RubricFragment
import unnamed.SubscriptionViewModel
import unnamed.UserInfoService

/**
 * Feature scope module for [RubricFragment].
 */
@Module
class RubricFragmentModule(val fragment: RubricFragment) {

    @Provides
    fun provideRubricViewModel(
        confManager: ConfManager<Configuration>,
        userInfoService: UserInfoService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): SubscriptionViewModel {

        val viewModelInitializer = ViewModelInitializer(
            confManager,
            userInfoService,
            analytics,
            appLaunchInfoHelper,
            appVisibilityHelper,
            this
        )
        val viewModelFactory = ViewModelFactory(viewModelInitializer)

        return ViewModelProvider(
            fragment,
            viewModelFactory
        ).get(SubscriptionViewModel::class.java)

    }

    /**
     * Holds the module rather than the fragment, and reads module.fragment only at the moment the
     * view model is built.
     */
    class ViewModelInitializer(
        private val confManager: ConfManager<Configuration>,
        private val userInfoService: UserInfoService,
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: RubricFragmentModule
    ) : Function0<SubscriptionViewModel> {
        override fun invoke(): SubscriptionViewModel {
            return SubscriptionViewModel(
                confManager = confManager,
                userInfoService = userInfoService,
                analytics = analytics,
                appLaunchInfoHelper = appLaunchInfoHelper,
                appVisibilityHelper = appVisibilityHelper,
                fragment = module.fragment
            )
        }
    }

    class ViewModelFactory(private val initializer: Function0<SubscriptionViewModel>) :
        ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a SubscriptionViewModel. The unchecked cast
         * therefore holds only when SubscriptionViewModel is the class requested, as it is in
         * provideRubricViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return initializer.invoke() as T
        }
    }
}
