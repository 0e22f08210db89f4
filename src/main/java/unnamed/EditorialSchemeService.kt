package unnamed

import androidx.fragment.app.Fragment

/**
 * The editorial screens' way out to the app: the app registers here to be told when an editorial
 * screen asks to be closed (the close listener gets the fragment, or null for the top one).
 */
interface EditorialSchemeService {
    fun addCloseListener(listener: (Fragment?) -> Unit)

    fun removeCloseListener(listener: (Fragment?) -> Unit)
}

/** The app's workflow and the incitement sheets reach the scheme service under this name. */
typealias LmdEditorialSchemeService = EditorialSchemeService
