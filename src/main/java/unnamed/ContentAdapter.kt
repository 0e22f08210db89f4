/*
 * Declares a queue of QueueEntry items by subclassing LockFreeQueue unchanged.
 */
package unnamed

class ContentAdapter : LockFreeQueue<QueueEntry>()
