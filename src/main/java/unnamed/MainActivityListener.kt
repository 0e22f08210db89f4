/*
 * Callbacks for activity attachment and for events reported with optional error text.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.home.MainActivity

interface MainActivityListener {
    fun onActivityAttached(mainActivity: MainActivity)
    fun onEvent(eventType: Int, hashCode: Int, error: String?)
}
