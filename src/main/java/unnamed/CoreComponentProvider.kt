/*
 * Fetches the app component from the application context, throwing IllegalStateException when the
 * application isn't an AppComponentProvider.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.requireCoreComponent(): AppComponent {
        val app = applicationContext
        return (app as? AppComponentProvider)?.provideAppComponent() ?: error("CoreComponentProvider not implemented: $applicationContext")
    }
