/*
 * Adapts a hashed-key disk store to the DiskCache interface. Callers' keys are hashed before each
 * lookup or edit, so the store only sees hash names. Snapshots expose a metadata file and a data
 * file for an entry. Editors commit or abort an edit. Switching between a snapshot and an editor
 * takes the store's lock, so no other edit can run between closing one and opening the other.
 */
package unnamed

import java.io.IOException

class DiskCacheImpl(maxSize: Long, contexts: CoroutineContexts, val fileSystem: FileSystem2, path: FilePath) :
    DiskCache {

    companion object

    val diskCache = CallState(
        maxSize = maxSize,
        contexts = contexts,
        fileSystem = fileSystem,
        directory = path
    )

    override fun getStorage(): FileSystem2 = fileSystem

    @Throws(IOException::class)
    override fun openEntry(key: String): EditorImpl? {
        // Hashing with SHA-256 and hex-encoding gives every key a name of the same length,
        // whatever characters the key holds.
        val string = ByteSequence.encodeUtf8(key).digest("SHA-256").hex()
        // The store returns null when no editor can be opened, and that null is passed on instead
        // of being wrapped.
        return diskCache.edit(string)?.let { EditorImpl(it) }
    }

    @Throws(IOException::class)
    override fun openSnapshot(key: String): SnapshotImpl? {
        val string = ByteSequence.encodeUtf8(key).digest("SHA-256").hex()
        return diskCache.get(string)?.let { snapshot -> SnapshotImpl(snapshot) }
    }

    class SnapshotImpl(val snapshot: CallState.Snapshot) : DiskCache.Snapshot {

        @Throws(IOException::class)
        override fun openEditor(): EditorImpl? {
            val item = snapshot
            // The snapshot is closed and the edit started under one lock, so another caller cannot
            // edit the entry in between.
            return synchronized(item.callState.lock) {
                item.close()
                item.callState.edit(item.entry.key)?.let { EditorImpl(it) }
            }
        }

        @Throws(IOException::class)
        override fun close() {
            snapshot.close()
        }

        override val data: FilePath
            get() {
                val item = snapshot
                // Reading a file after close fails here with an IllegalStateException.
                check(!item.closed) { "snapshot is closed" }
                // The entry's clean files are ordered with metadata at index 0 and data at index
                // 1.
                return item.entry.cleanFiles[1]
            }

        override val metadata: FilePath
            get() {
                val item = snapshot
                check(!item.closed) { "snapshot is closed" }
                return item.entry.cleanFiles[0]
            }
    }

    class EditorImpl(val editor: CallState.Editor) : DiskCache.Editor {
        @Throws(IOException::class)
        override fun newSnapshot(): SnapshotImpl? {
            val item = editor
            return synchronized(item.callState.lock) {
                // Passing true commits the edit, and the following read under the same lock
                // returns the just-written entry, or null if none can be read.
                item.complete(true)
                item.callState.get(item.entry.key)
            }?.let { DiskCacheImpl.SnapshotImpl(it) }
        }

        @Throws(IOException::class)
        override fun abort() {
            // Passing false discards the edit instead of committing it.
            editor.complete(false)
        }
    }
}
