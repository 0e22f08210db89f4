/*
 * Fills the licences screen's three fields from the app graph. The component needs only an app
 * component, which builder() collects and build() checks before anything else happens.
 */
package unnamed

/**
 * Injects the licences screen, written by hand like AppComponentImpl: its settings configuration,
 * settings navigator and error builder come from the app graph.
 */
class DaggerSettingsSchemeComponent private constructor(private val appComponent: AppComponent) {
    fun inject(fragment: LicensesFragment) {
        // The members used here are declared on AppComponentImpl, as in CriApplication.
        val graph = appComponent as AppComponentImpl
        fragment.settingsConfiguration = graph.settingsConfiguration()
        // The navigator provider is asked again on every inject.
        fragment.navigator = graph.settingsNavigatorProvider.get()
        fragment.errorBuilder = graph.errorBuilder()
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * Building without an app component throws IllegalStateException saying "AppComponent must
         * be set".
         */
        fun build() = DaggerSettingsSchemeComponent(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
