package unnamed

/**
 * Implements () -> Unit so it can be passed as a plain callback.
 */
internal class LaunchPurchaseAction(
  private val controller: ScreenController,
  private val event: IncitementState.ActionEvent
) : () -> Unit {
  override fun invoke() {
    // The event must carry a configuration; fails fast otherwise.
    event.configuration!!
    controller.run {
      preparePurchase()
      billingLauncher().launchPurchase(
        activity,
        null,
        purchaseArgs().productId
      )
    }
  }
}
