package unnamed

import androidx.lifecycle.Observer

/**
 * Refreshes the owner each time the observed value changes.
 */
class ChangeObserver(val owner: ChangeViewModel) : Observer<ThemeMode> {
    override fun onChanged(theme: ThemeMode) {
        // The new theme value is ignored; every change triggers a full refresh.
        this.owner.pushNightModeVars()
    }
}
