package unnamed

import java.io.FileNotFoundException
import java.io.IOException
import okio.FileSystem
import okio.Path as FilePath

object FileDeleter {
    /**
     * Creates [file] if it does not exist by opening and closing a sink on it.
     * Exceptions thrown while closing are ignored, except [RuntimeException]s.
     */
    @JvmStatic
    fun closeSilently(fileSystem: FileSystem, file: FilePath) {
        if (!fileSystem.exists(file)) {
            // The sink is opened without appending; only its creation of the file matters.
            val sink = fileSystem.sink(file, false)
            try {
                sink.close()
            } catch (exc: RuntimeException) {
                throw exc
            } catch (exc: Exception) {
            }
        }
    }

    /**
     * Recursively deletes the contents of the [file] directory.
     * Does nothing if [file] cannot be found.
     *
     * @throws IOException the first failure, once every entry has been tried.
     */
    @JvmStatic
    fun deleteRecursively(fileSystem: FileSystem, file: FilePath) {
        var fileCollection: Collection<FilePath>?

        try {
            // A missing directory yields no list, so the call does nothing.
            fileCollection = fileSystem.list(file)
        } catch (exc: FileNotFoundException) {
            fileCollection = null
        }

        if (fileCollection != null) {
            var firstException: IOException? = null
            for (fileEntry in fileCollection) {
                try {
                    // Directories are emptied first so that deleting them afterwards can succeed.
                    val fileEntryIsDirectory = fileSystem.metadata(fileEntry).isDirectory
                    if (fileEntryIsDirectory) {
                        deleteRecursively(fileSystem, fileEntry)
                    }

                    fileSystem.delete(fileEntry)
                } catch (exc: IOException) {
                    // Later failures are dropped; only the first is kept and thrown after every
                    // entry was tried.
                    if (firstException == null) {
                        firstException = exc
                    }
                }
            }

            if (firstException != null) {
                throw firstException
            }
        }
    }
}
