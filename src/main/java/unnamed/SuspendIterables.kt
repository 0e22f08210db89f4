/*
 * Joins each job in list order and returns once all of them have completed.
 */
package unnamed

public object SuspendIterables {

    suspend fun forEachSuspend(iterator: ArrayList<Job>): Unit =
        iterator.forEach { it.join() }
}
