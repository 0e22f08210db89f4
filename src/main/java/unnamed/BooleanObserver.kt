/*
 * Forwards each Boolean change to pushNightModeVars and ignores the value itself.
 */
package unnamed

import androidx.lifecycle.Observer

class BooleanObserver(private val target: ChangeViewModel) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        target.pushNightModeVars()
    }
}
