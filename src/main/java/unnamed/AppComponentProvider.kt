/*
 * The Application implements this; screens reach the graph through the companion's get, and the
 * push service through state, which calls provideAppComponent each time.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * Implemented by the Application that owns the app-wide graph, so screens can reach it.
 */
interface AppComponentProvider : Provider {
    fun provideAppComponent(): AppComponent

    /** The same graph, for the callers that read it as [Provider.state] (the push service). */
    override val state: AppComponent get() = provideAppComponent()

    companion object {
        /**
         * Returns the app graph of the fragment's application; throws when the application does
         * not implement AppComponentProvider.
         */
        fun get(fragment: Fragment): AppComponent {
            // requireActivity throws when the fragment is not attached, so get works only while
            // the fragment is attached.
            val app = fragment.requireActivity().applicationContext
            return (app as? AppComponentProvider)?.provideAppComponent()
                ?: throw IllegalStateException("AppComponentProvider not implemented: $app")
        }
    }
}
