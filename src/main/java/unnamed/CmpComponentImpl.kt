/*
 * Nothing is cached here: each accessor calls the matching provide method of its module on every
 * call, so whether callers share an instance depends on the module. The private constructor forces
 * creation through builder(), whose build checks that both modules were set.
 */
package unnamed

import fr.torralio.cmp.di.module.CmpConfigurationModule
import fr.torralio.cmp.di.module.CmpModule

/**
 * Consent (CMP) component, written by hand like AppComponentImpl: holds the modules CriApplication
 * builds and hands out what they provide to the consent screens.
 */
class CmpComponentImpl private constructor(
    private val cmpConfigurationModule: CmpConfigurationModule,
    private val cmpModule: CmpModule,
) {
    fun appVarsConfiguration() = cmpConfigurationModule.provideAppVarsConfiguration()
    fun displayHelper() = cmpConfigurationModule.provideDisplayHelper()
    fun moduleConfiguration() = cmpConfigurationModule.provideModuleConfiguration()
    fun moduleNavigator() = cmpConfigurationModule.provideModuleNavigator()
    fun webviewService() = cmpConfigurationModule.provideWebviewService()

    /**
     * From here on every accessor reads cmpModule; the five above read cmpConfigurationModule.
     */
    fun cmpNetworkDataSource() = cmpModule.provideCmpNetworkDataSource()
    fun cmpService() = cmpModule.provideCmpService()
    fun coroutinesDispatcher() = cmpModule.provideCoroutinesDispatcher()
    fun networkBuilderService() = cmpModule.provideNetworkBuilderService()
    fun analytics() = cmpModule.provideAnalytics()
    fun appLaunchInfoHelper() = cmpModule.provideAppLaunchInfoHelper()
    fun appVisibilityHelper() = cmpModule.provideAppVisibilityHelper()
    fun errorBuilderHelper() = cmpModule.provideErrorBuilderHelper()

    /**
     * The internal constructor keeps outside modules on builder(). A setter can be called again,
     * and the last module given wins.
     */
    class Builder internal constructor() {
        private var cmpConfigurationModule: CmpConfigurationModule? = null
        private var cmpModule: CmpModule? = null

        fun cmpConfigurationModule(cmpConfigurationModule: CmpConfigurationModule) = apply { this.cmpConfigurationModule = cmpConfigurationModule }
        fun cmpModule(cmpModule: CmpModule) = apply { this.cmpModule = cmpModule }

        // A missing module throws IllegalStateException with the message below, here at build
        // rather than later when an accessor is used.
        fun build() = CmpComponentImpl(
            checkNotNull(cmpConfigurationModule) { "CmpConfigurationModule must be set" },
            checkNotNull(cmpModule) { "CmpModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
