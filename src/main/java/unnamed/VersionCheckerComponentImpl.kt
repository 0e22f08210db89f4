/*
 * The component is built only through builder(): the constructor is private, and build() throws
 * IllegalStateException if no AppUpdaterModule was set.
 */
package unnamed

import fr.torralio.versionchecker.di.AppUpdaterModule

/**
 * Version checker (app updater) component, written by hand like AppComponentImpl: holds the modules
 * CriApplication builds and hands out what they provide to the update prompt.
 */
class VersionCheckerComponentImpl private constructor(
    private val appUpdaterModule: AppUpdaterModule,
) {
    /**
     * Each accessor asks the module again on every call, so whether the same instance comes back
     * depends on the module.
     */
    fun appUpdateManager() = appUpdaterModule.getAppUpdateManager()
    internal fun appUpdaterActivityCallback() = appUpdaterModule.getAppUpdaterActivityCallback()
    fun appUpdaterNavigator() = appUpdaterModule.getAppUpdaterNavigator()
    fun appUpdaterResources() = appUpdaterModule.getAppUpdaterResources()
    internal fun deviceInfo() = appUpdaterModule.getDeviceInfo()

    class Builder internal constructor() {
        private var appUpdaterModule: AppUpdaterModule? = null

        // This returns the builder itself so that calls can chain, and a second call replaces the
        // module set earlier.
        fun appUpdaterModule(appUpdaterModule: AppUpdaterModule) = apply { this.appUpdaterModule = appUpdaterModule }

        fun build() = VersionCheckerComponentImpl(
            checkNotNull(appUpdaterModule) { "AppUpdaterModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
