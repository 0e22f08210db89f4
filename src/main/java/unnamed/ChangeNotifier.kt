/*
 * Keeps registered observers and, when the product changes, calls each in registration order with
 * its own new product-did-change transaction.
 */
package unnamed

class ChangeNotifier : EventListener2 {

    val listeners = ArrayList<(Transaction) -> Unit>()

    override fun notifyProductChanged() {
        listeners.forEach {
            it.invoke(Transaction(ProductEventType.PRODUCT_DID_CHANGE))
        }
    }

    override fun onEvent(observer: (Transaction) -> Unit) {
        listeners.add(observer)
    }
}
