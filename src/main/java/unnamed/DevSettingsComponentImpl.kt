/*
 * A component is only made through builder(): set the DevSettingsModule, then call build(). After
 * that, devSettingsConfiguration() forwards to that module on every call.
 */
package unnamed

import fr.torralio.uikit.debug.di.DevSettingsModule

/**
 * Developer settings component, written by hand like AppComponentImpl: holds the modules
 * CriApplication builds and hands out what they provide to the developer settings screen.
 */
class DevSettingsComponentImpl private constructor(
    private val devSettingsModule: DevSettingsModule,
) {
    fun devSettingsConfiguration() = devSettingsModule.getConfiguration()

    class Builder internal constructor() {
        private var devSettingsModule: DevSettingsModule? = null

        fun devSettingsModule(devSettingsModule: DevSettingsModule) = apply { this.devSettingsModule = devSettingsModule }

        // checkNotNull throws IllegalStateException with this message when devSettingsModule() was
        // never called.
        fun build() = DevSettingsComponentImpl(
            checkNotNull(devSettingsModule) { "DevSettingsModule must be set" },
        )
    }

    companion object {
        /**
         * Lets Java code call DevSettingsComponentImpl.builder() directly.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
