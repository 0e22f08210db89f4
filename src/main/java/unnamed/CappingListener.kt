/*
 * The caller hands its ready helper over through one callback and leaves the showing to the
 * implementer.
 */
package unnamed

import fr.torralio.editorial.features.capping.CappingDisplayHelper

/**
 * Told when the article capping (the limit of free articles) is to be shown, with the helper that
 * shows it.
 */
interface CappingListener {
    fun onDisplay(action: CappingDisplayHelper)
}
