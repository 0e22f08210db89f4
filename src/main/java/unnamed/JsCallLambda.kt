/*
 * Calls dismissByTag on the given bottom sheet fragment when invoked.
 */
package unnamed

class JsCallLambda(private val jsBridge: IncitementBottomSheetDialogFragment) : () -> Unit {
    override fun invoke() {
        jsBridge.dismissByTag()
    }
}
