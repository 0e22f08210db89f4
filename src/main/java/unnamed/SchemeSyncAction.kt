/*
 * Invokable action that triggers a sync on the presenter's settingsSchemeService.
 */
package unnamed

class SchemeSyncAction(private val presenter: ChangePasswordFragment) {

    operator fun invoke() {
        presenter.settingsSchemeService.sync()
    }
}
