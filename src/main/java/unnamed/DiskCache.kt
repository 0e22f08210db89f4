/*
 * Declares a disk cache that hands out snapshots for reading and editors for writing, plus a
 * Builder that creates it. Snapshot.openEditor and Editor.newSnapshot switch an entry between the
 * two. A snapshot exposes metadata and data paths and is AutoCloseable. build needs a directory
 * and sizes the cache from the volume holding it.
 */
package unnamed

import android.os.StatFs
import java.io.IOException

interface DiskCache {
  @Throws(IOException::class)
  fun openSnapshot(key: String): DiskCacheImpl.SnapshotImpl?

  @Throws(IOException::class)
  fun openEntry(key: String): DiskCacheImpl.EditorImpl?

  fun getStorage(): FileSystem2

  interface Editor {

    @Throws(IOException::class)
    fun newSnapshot(): DiskCacheImpl.SnapshotImpl?

    @Throws(IOException::class)
    fun abort()
  }

  interface Snapshot : AutoCloseable {

    val metadata: FilePath

    val data: FilePath

    @Throws(IOException::class)
    fun openEditor(): DiskCacheImpl.EditorImpl?
  }

  class Builder {
    internal var directory: FilePath? = null
    internal val fileSystem = FileSystem2.SYSTEM
    /**
     * A value of zero or less makes build set maxSize to 0.
     */
    internal var sizeFraction = 0.02
    internal val minSize = 10L * 1024 * 1024
    internal val maxSize = 250L * 1024 * 1024
    internal val clock = CoroutineContexts.DEFAULT

    fun build(): DiskCacheImpl {
      val directory = checkNotNull(this.directory) { "directory == null" }

      // A fraction of the volume size, clamped between minSize and maxSize.
      val maxSize =
        when (sizeFraction > 0) {
          true -> {
            try {
              val file = directory.toFile()
              file.mkdir()
              val statFs = StatFs(file.absolutePath)
              // Example: a 64 GiB volume times 0.02 is about 1.28 GiB, clamped down to 250 MiB. A
              // 200 MiB volume gives 4 MiB, raised to 10 MiB.
              val max = sizeFraction * (statFs.blockSizeLong * statFs.blockCountLong)
              max.toLong().coerceIn(minSize, this.maxSize)
            } catch (e: Exception) {
              // If creating the directory or reading StatFs throws, the cache falls back to
              // minSize.
              minSize
            }
          }
          else -> 0L
        }
      return DiskCacheImpl(
        maxSize,
        clock,
        fileSystem,
        directory
      )
    }
  }
}
