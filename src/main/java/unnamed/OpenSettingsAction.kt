/*
 * Callback that dismisses the fragment and then opens settings through its scheme service, passing
 * the fragment's analytics source as the page.
 */
package unnamed

class OpenSettingsAction(
    private val fragment: IncitementBottomSheetDialogFragment,
    private val settingsHolder: ActionEvent,
) : () -> Unit {
    override fun invoke() {
        fragment.dismissByTag()
        fragment.schemeService.openSettings(
            activity = fragment.activity,
            rootAnalyticsEvent = null,
            currentXoPage = fragment.analyticsSource.source,
        )
    }
}
