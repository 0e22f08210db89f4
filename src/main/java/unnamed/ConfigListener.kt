/*
 * Only sets the presenter's pendingReload flag. Nothing is rebuilt here, and repeated notices just
 * set the same flag again.
 */
package unnamed

/**
 * Told by the [NavConfiguration] when the configuration changes the tabs: the presenter rebuilds
 * its tab bar the next time it is shown.
 */
class ConfigListener(private val presenter: TabNavigationPresenter) {
    fun onTabsChanged() {
        presenter.pendingReload = true
    }
}
