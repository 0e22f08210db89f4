/*
 * Static pass-through to a DefaultStorageService's write and putBundleValue; it returns whatever
 * the storage returns and keeps no state.
 */
package unnamed

/**
 * Writes a value of the default storage under the name its callers use, StorageWriter.write or
 * StorageWriter.putBundleValue with the storage as first argument.
 */
object StorageWriter {
    fun write(storageService: DefaultStorageService, key: String, value: Any?) = storageService.write(key, value)

    fun putBundleValue(storageService: DefaultStorageService, key: String, value: Any?) = storageService.putBundleValue(key, value)
}
