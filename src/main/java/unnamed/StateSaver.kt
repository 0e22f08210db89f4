/*
 * Contract to save state into a Bundle and to restore it, possibly null.
 */
package unnamed

import android.os.Bundle

interface StateSaver {
  fun saveState(state: Bundle)
  fun restoreState(): Bundle?
}
