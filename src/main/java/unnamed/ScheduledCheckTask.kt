/*
 * Runnable that asks the given ReceiptCheckManagerImpl to check the receipt each time it runs, so
 * any executor or scheduler can drive it.
 */
package unnamed

import fr.torralio.user.subscription.ReceiptCheckManagerImpl

internal class ScheduledCheckTask(val receiptCheckManager: ReceiptCheckManagerImpl) : Runnable {
    override fun run() {
        // Perform receipt verification
        receiptCheckManager.checkReceipt()
    }
}
