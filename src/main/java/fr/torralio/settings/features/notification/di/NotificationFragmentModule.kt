/*
 * Builds a NotificationViewModel through Dagger from device, night-mode, notification, analytics
 * and app-state dependencies. The provider method wraps an initializer in a factory and passes
 * both to a ViewModelProvider, but the store behind it is created anew on each call rather than
 * taken from a fragment.
 */
package fr.torralio.settings.features.notification.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.DeviceInfo
import unnamed.NightModeSettings
import unnamed.NotificationService
import unnamed.NotificationViewModel

@Module
class NotificationFragmentModule() {

    @Provides
    fun provideNotificationViewModel(
        deviceInfo: DeviceInfo,
        userSettingsService: NightModeSettings,
        notificationService: NotificationService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): NotificationViewModel {
        // The new ViewModelStore starts empty and is held only by this provider, so get always
        // runs the factory and each call to this method returns a separate NotificationViewModel.
        return ViewModelProvider(
            ViewModelStore(),
            NotificationViewModelFactory(NotificationViewModelInitializer(deviceInfo, userSettingsService, notificationService, analytics, appLaunchInfoHelper, appVisibilityHelper, this))
        ).get(NotificationViewModel::class.java)
    }

    class NotificationViewModelFactory(private val initializer: NotificationViewModelInitializer) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and returns the initializer's result, cast unchecked to T.
         */
        @Suppress("unchecked_cast") override fun <T : ViewModel> create(modelClass: Class<T>): T = initializer() as T
    }

    class NotificationViewModelInitializer(
        private val deviceInfo: DeviceInfo,
        private val userSettingsService: NightModeSettings,
        private val notificationService: NotificationService,
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: NotificationFragmentModule
    ) : () -> NotificationViewModel {
        /**
         * The last constructor argument is null here, where the fragment-scoped modules pass their
         * fragment.
         */
        override fun invoke(): NotificationViewModel = NotificationViewModel(deviceInfo, userSettingsService, notificationService, analytics, appLaunchInfoHelper, appVisibilityHelper, null)
    }
}
