/*
 * Click callback that runs onAllowed only if the view model allows the item; otherwise it passes
 * the item to onNotAllowed.
 */
package unnamed

private class GatedInvoker(
    private val vm: MyRubricsViewModel,
    private val item: RubricsListItem.RubricItem,
    private val onAllowed: RubricClickHandler
) : () -> Unit {

    override fun invoke() {
        if (vm.isAllowed(item)) onAllowed() else vm.onNotAllowed(item)
    }
}
