/*
 * Builds a NotificationViewModel on demand. The constructor captures the services and the module,
 * and each invoke call creates a new view model from them. NotificationViewModelFactory obtains
 * its instance this way.
 */
package fr.torralio.settings.notification.di

import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.DeviceInfo
import unnamed.NotificationService
import unnamed.NotificationViewModel
import unnamed.UserSettingsService

internal class NotificationViewModelCreator(
    private val analytics: Analytics,
    private val appLaunchInfoHelper: AppLaunchInfoHelper,
    private val userSettingsService: UserSettingsService,
    private val deviceInfo: DeviceInfo,
    private val appVisibilityHelper: AppVisibilityHelper,
    private val notificationService: NotificationService,
    private val module: NotificationFragmentModule
) : () -> NotificationViewModel {
    /**
     * The arguments follow the view model's constructor order, not this class's, and the final one
     * is passed as null.
     */
    override operator fun invoke(): NotificationViewModel {
        return NotificationViewModel(
            deviceInfo,
            userSettingsService,
            notificationService,
            analytics,
            appLaunchInfoHelper,
            appVisibilityHelper,
            null
        )
    }
}
