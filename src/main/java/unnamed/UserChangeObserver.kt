/*
 * Observer that calls pushNightModeVars on the owning view model for each text size change.
 */
package unnamed

import androidx.lifecycle.Observer

class UserChangeObserver(private val owner: ChangeViewModel) : Observer<TextSize> {

    override fun onChanged(it: TextSize) {
        owner.pushNightModeVars()
    }
}
