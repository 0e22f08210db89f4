/*
 * Holds one saved Bundle in memory under a fixed key, which restoreState hands back.
 */
package unnamed

import android.os.Bundle
import javax.inject.Inject

class BundleStateStore @Inject constructor() : StateSaver {
    val bundles = LinkedHashMap<String, Bundle>()
    
    override fun saveState(bundle: Bundle) {
        bundles.put("TAB_MENU", bundle)
    }
    
    /**
     * Null until saveState has run once.
     */
    override fun restoreState() = bundles.get("TAB_MENU")
}
