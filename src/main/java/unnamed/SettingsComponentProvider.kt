/*
 * Lets a settings fragment reach the settings component through its application, which implements
 * this interface; getComponent reads it from the activity's application context and throws
 * IllegalStateException when the application does not implement it.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * Implemented by the Application that builds the settings component, so settings screens can
 * inject themselves from it.
 */
interface SettingsComponentProvider {
    val settingsComponent: SettingsComponentImpl

    companion object {
        /**
         * Returns the settings component of the fragment's application; throws when the
         * application does not implement SettingsComponentProvider.
         */
        fun getComponent(fragment: Fragment): SettingsComponentImpl {
            // requireActivity throws when the fragment is not attached, so call getComponent only
            // while it is attached.
            val app = fragment.requireActivity().applicationContext
            return (app as? SettingsComponentProvider)?.settingsComponent
                ?: throw IllegalStateException("SettingsComponentProvider not implemented: $app")
        }
    }
}
