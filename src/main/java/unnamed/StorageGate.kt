/*
 * Checks the size on the main thread and eviction on a worker thread.
 */
package unnamed

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

interface StorageGate {
    @MainThread fun canStore(size: PixelSize): Boolean

    @WorkerThread fun canEvict(): Boolean
}
