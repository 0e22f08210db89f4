/*
 * Exposes a file path as request params and opens at most one buffered source over it, reusing it
 * on later calls. All mutable state is read and written under one lock. After close, asking for
 * the path or a source throws IllegalStateException, while the file system and metadata stay
 * readable. Closing also closes the resource passed in.
 */
package unnamed

internal class FileSourceHandle(
    private val path: FilePath,
    private val fileSystem: FileSystem,
    private val name: String?,
    private val resource: AutoCloseable?,
    private val metadata: RequestParams.Metadata?,
) : RequestParams {
    private var closed = false
    private var bufferedSource: BufferedSource2? = null
    private val lock = Any()

    override fun getFileSystem(): FileSystem = fileSystem

    override fun close() {
        synchronized(lock) {
            closed = true
            // Both closes are quiet, so close can be called again.
            bufferedSource?.closeQuietly()
            resource?.closeQuietly()
        }
    }
    override fun getPath(): FilePath {
        synchronized(lock) {
            check(!closed) { "closed" }
            return path
        }
    }
    override fun openBufferedSource(): BufferedSource2 {
        synchronized(lock) {
            check(!closed) { "closed" }
            // Later calls return the same cached source, so all callers share one read position.
            return bufferedSource ?: Sources.buffer(fileSystem.source(path)).also {
                bufferedSource = it
            }
        }
    }
    override fun getMetadata(): RequestParams.Metadata? = metadata
}
