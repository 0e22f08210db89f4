/*
 * Capping listener that ignores every display event it receives.
 */
package unnamed

import fr.torralio.editorial.features.capping.CappingDisplayHelper

class NoOpCappingListener : CappingListener {
    override fun onDisplay(action: CappingDisplayHelper) {} // no-op
}
