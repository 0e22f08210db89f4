/*
 * Answers metadata queries and performs atomic moves through java.nio.file. Metadata is read
 * without following links, so a symlink reports its own attributes plus its target, and any file
 * system error becomes null instead of an exception. Moves must be atomic and replace an existing
 * target, and NIO exceptions are turned into FileNotFoundException or IOException. A private
 * helper turns zero timestamps into null.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

/**
 * A FileSystem based on [java.nio.file.FileSystem].
 */
open class NioFileSystem : FileSystem() {
    override fun metadata(path: FilePath): FileMetadata? {
        val nioPath = path.toNioPath()
        val nioAttributes = try {
            // NOFOLLOW_LINKS makes a symlink describe itself, so a link to a missing file still
            // yields metadata rather than null.
            Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch (e: FileSystemException) {
            // NoSuchFileException is a FileSystemException, so a missing path lands here.
            return null // No file or directory is at this path.
        }

        // The link target is read only for symlinks, because readSymbolicLink fails on other kinds
        // of file.
        val symlinkTarget = if (nioAttributes.isSymbolicLink) Files.readSymbolicLink(nioPath) else null

        return FileMetadata(
            isRegularFile = nioAttributes.isRegularFile,
            isDirectory = nioAttributes.isDirectory,
            symlinkTarget = symlinkTarget?.toString()?.let { FilePath.fromString(it, false) },
            size = nioAttributes.size(),
            createdAtMillis = nioAttributes.creationTime()?.toEpochMillisOrNull(),
            lastModifiedAtMillis = nioAttributes.lastModifiedTime()?.toEpochMillisOrNull(),
            lastAccessedAtMillis = nioAttributes.lastAccessTime()?.toEpochMillisOrNull(),
        )
    }

    override fun atomicMove(source: FilePath, target: FilePath) {
        try {
            // If the target already exists it is overwritten. If the source is missing, the NIO
            // error is rethrown as FileNotFoundException with the same message.
            Files.move(
                source.toNioPath(),
                target.toNioPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING
            )
        } catch (e: NoSuchFileException) {
            throw FileNotFoundException(e.message)
        } catch (e: UnsupportedOperationException) {
            // The original exception is not chained, so only this message reaches the caller.
            throw IOException("atomic move not supported")
        }
    }

    override fun toString() = "NioSystemFileSystem"

    private companion object {
        /**
         * A time of exactly 0 epoch millis counts as unknown: a creation time reported as 0 gives
         * createdAtMillis null, while 1000 stays 1000.
         */
        fun FileTime.toEpochMillisOrNull(): Long? {
            val epochMillis = toMillis()
            return if (epochMillis == 0L) null else epochMillis
        }
    }
}
