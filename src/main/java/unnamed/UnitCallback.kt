/*
 * Adapts the owner's dismissByTag to a no-argument Unit function.
 */
package unnamed

class UnitCallback(val owner: IncitementBottomSheetDialogFragment) : () -> Unit {
    override fun invoke() {
        owner.dismissByTag()
    }
}
