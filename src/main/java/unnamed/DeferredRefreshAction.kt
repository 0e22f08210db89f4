/*
 * Function object that calls dismissByTag on the held fragment when invoked.
 */
package unnamed

class DeferredRefreshAction(private val referenceScreen: IncitementBottomSheetDialogFragment): () -> Unit {
    override fun invoke() {
        referenceScreen.dismissByTag()
    }

}
