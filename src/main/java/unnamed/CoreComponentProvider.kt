package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * Throws if the application class does not implement CoreComponentProvider.
 */
val FragmentActivity.requireCoreComponent: ApplicationComponent
    get() {
        val app = applicationContext
        return (app as? CoreComponentProvider)?.coreComponent ?: error("CoreComponentProvider not implemented: $applicationContext")
    }
