package unnamed

import java.io.IOException

class DirectoryCreatingFileSystem(delegate: FileSystem2) : ForwardingFileSystem(delegate) {
    /** Also create the parent, or each directory in the path. */
    @Throws(IOException::class)
    override fun sink(dir: FilePath, mustCreate: Boolean): Sink {
        // Only parents are created; a path without a parent goes straight to sink.
        val startingPath = dir.parent

        if (startingPath != null) {
            val missingPaths = ArrayDeque<FilePath>()
            var existingPath = startingPath
            while (!exists(existingPath)) {
                missingPaths.addFirst(existingPath) // Shallower paths are inserted into the front of the queue.
                // At the root, parent is null, so the walk stops.
                existingPath = existingPath.parent ?: break
            }

            // Shallowest first, since each directory needs its parent. E.g. with only "a"
            // existing, "a/b/c/f" creates "a/b", then "a/b/c".
            for (missingPath in missingPaths) {
                super.createDirectory(missingPath)
            }
        }

        return super.sink(dir, mustCreate)
    }
}
