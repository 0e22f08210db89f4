package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A lock-free multi-producer/multi-consumer queue that may be [close]d for further submissions.
 */
class LockFreeQueue<E : Any>
{
  companion object
  {
    @JvmField
    val updater = AtomicReferenceFieldUpdater.newUpdater(
      LockFreeQueue::class.java,
      Any::class.java,
      "_cur\$volatile",
    )
  }

  // Accessed only through the updater
  @Volatile
  private var `_cur$volatile`: Any = LockFreeQueueCore<E>(8, singleConsumer = false)

  /**
   * Returns false only once the queue is closed; a frozen core makes it retry on the next core.
   */
  fun addLast( runnable: Runnable ): Boolean
  {
    while (true)
    { // lock-free loop on cur
      @Suppress("UNCHECKED_CAST")
      val cur = updater.get(this@LockFreeQueue) as LockFreeQueueCore<Runnable>
      val result = cur.addLast(runnable)

      when (result)
      {
        0 ->
        {
          return true
        }
        1 ->
        { // current core is frozen, move to the next one and try again
          // A failed compare-and-set means another thread already advanced, so the loop just
          // rereads.
          updater.compareAndSet(this@LockFreeQueue, cur, cur.next())
        }
        2 ->
        { // the queue is closed
          return false
        }
      }
    }
  }

  /**
   * Returns null when empty; a frozen core is skipped by moving on to its successor.
   */
  fun removeFirst( ): E?
  {
    while (true)
    {
      @Suppress("UNCHECKED_CAST")
      val cur = updater.get(this@LockFreeQueue) as LockFreeQueueCore<E>
      ( cur.removeFirstOrNull() ).let { if (it !== LockFreeQueueCore.REMOVE_FROZEN) return it as E? }
      updater.compareAndSet(this@LockFreeQueue, cur, cur.next()) // move to next
    }
  }

  /**
   * Counts only the current core, so it is a snapshot that may be stale under concurrency.
   */
  @Suppress("UNCHECKED_CAST")
  val size: Int get() =
    (updater.get(this@LockFreeQueue) as LockFreeQueueCore<E>).size

  /**
   * Repeats until one core accepts the close, advancing past frozen cores.
   */
  fun close( )
  {
    while (true)
    {
      @Suppress("UNCHECKED_CAST")
      val cur = updater.get(this@LockFreeQueue) as LockFreeQueueCore<E>
      if (cur.close()) return // closed this core
      updater.compareAndSet(this@LockFreeQueue, cur, cur.next()) // move to next
    }
  }
}
