package fr.torralio.versionchecker.di

import dagger.Module
import dagger.Provides
import unnamed.AppUpdateManager as ActionHandler
import unnamed.AppUpdaterHost
import unnamed.AppUpdaterNavigator
import unnamed.DeviceInfo
import unnamed.IconedItem

/**
 * The AppUpdaterModule used by Dagger2 dependencies injection.
 */
@Module
class AppUpdaterModule(@JvmField val appUpdaterActivityCallback: AppUpdaterHost, @JvmField val appUpdaterNavigator: AppUpdaterNavigator, @JvmField val appUpdateManager: ActionHandler,
 @JvmField val appUpdaterResources: IconedItem,
 @JvmField val deviceInfo: DeviceInfo) {

    /**
     * Provide the AppUpdateManager implementation.
     *
     * @return AppUpdateManager implementation.
     */
    @Provides
    fun getAppUpdateManager(): ActionHandler {
        // The same instance passed to the constructor is returned on every injection, so all
        // consumers share it.
        return appUpdateManager
    }

    /**
     * Provide the AppUpdaterActivityCallback implementation.
     *
     * @return AppUpdaterActivityCallback implementation.
     */
    @Provides
    fun getAppUpdaterActivityCallback(): AppUpdaterHost {
        return appUpdaterActivityCallback
    }

    /**
     * Provide the AppUpdaterNavigator implementation.
     *
     * @return AppUpdaterNavigator implementation.
     */
    @Provides
    fun getAppUpdaterNavigator(): AppUpdaterNavigator {
        return appUpdaterNavigator
    }

    /**
     * These provider methods expose the module's constructor values to the Dagger graph; without
     * them, dependents of IconedItem or DeviceInfo cannot be resolved.
     */
    @Provides
    fun getAppUpdaterResources(): IconedItem = appUpdaterResources

    @Provides
    fun getDeviceInfo(): DeviceInfo = deviceInfo

}
