/*
 * get needs an attached fragment, since requireActivity throws IllegalStateException otherwise.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * Implemented by the Application that builds the editorial component, so editorial screens can
 * inject themselves from it.
 */
interface EditorialComponentProvider {
    val lmdEditorialComponent: AppComponent2

    /**
     * A companion object, so callers write EditorialComponentProvider.get(fragment) with no
     * instance.
     */
    companion object {
        /**
         * Returns the editorial component of the fragment's application; throws when the
         * application does not implement EditorialComponentProvider.
         */
        fun get(fragment: Fragment): AppComponent2 {
            val app = fragment.requireActivity().applicationContext
            // as? turns an application of another type into null, and the elvis then throws the
            // exception naming that application.
            return (app as? EditorialComponentProvider)?.lmdEditorialComponent
                ?: throw IllegalStateException("EditorialComponentProvider not implemented: $app")
        }
    }
}
