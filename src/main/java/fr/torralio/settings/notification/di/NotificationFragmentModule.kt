/*
 * Supplies a NotificationViewModel to Dagger. The provider method wraps its six injected services
 * and the module itself in a NotificationViewModelCreator, and wraps that creator in a
 * NotificationViewModelFactory. It then asks a ViewModelProvider for the instance, and the
 * provider reaches the creator through the factory.
 */
package fr.torralio.settings.notification.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.DeviceInfo
import unnamed.NotificationService
import unnamed.NotificationViewModel
import unnamed.UserSettingsService

@Module
class NotificationFragmentModule {
    @Provides
    fun provideNotificationViewModel(
        deviceInfo: DeviceInfo,
        userSettingsService: UserSettingsService,
        notificationService: NotificationService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): NotificationViewModel {
        // The ViewModelStore below is built on every call and kept nowhere, so each call to this
        // provider runs the factory and returns a new view model rather than an earlier one.
        val factory = NotificationViewModelFactory(
            NotificationViewModelCreator(
                analytics,
                appLaunchInfoHelper,
                userSettingsService,
                deviceInfo,
                appVisibilityHelper,
                notificationService,
                this
            )
        )
        // No store owner is available in this module, so a fresh store is used
        return ViewModelProvider(ViewModelStore(), factory)[NotificationViewModel::class.java]

    }
}
