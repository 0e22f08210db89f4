/*
 * Callback that dismisses the owning bottom sheet, then dispatches the owner's analytics source
 * key through its scheme service.
 */
package unnamed

class RefreshLambda(
    private val owner: IncitementBottomSheetDialogFragment,
    private val event: ActionEvent
) : () -> Unit {

    override fun invoke() {
        owner.dismissByTag()
        owner.schemeService.dispatch(owner.analyticsSource.key)
    }
}
