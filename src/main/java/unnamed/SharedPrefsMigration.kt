/*
 * Copies each listed entry from a named SharedPreferences file into DefaultStorageService under
 * its new key, then deletes that preferences file. Each entry is unwrapped from the preferences
 * and written only when the value is not null.
 */
package unnamed

import android.content.Context

/**
 * 当数据已经从SharedPref迁移到DefaultStorageService之后, 要删除原来的SharedPref.
 */
internal class SharedPrefsMigration {
    companion object {
        private val logger = Logger2.forest

        fun migrate(
            context: Context,
            defaultStorageService: DefaultStorageService,
            data: List<MigrationData<*>>,
            fromSharedPrefName: String,
        ) {
            val sharedPreferences = context.getSharedPreferences(fromSharedPrefName, Context.MODE_PRIVATE)
            data.forEach { migrationData ->
                val value = migrationData.unwrap(sharedPreferences)
                val oldKey = migrationData.oldKey
                // A null from unwrap skips the write, so nothing is stored under the new key for
                // that entry.
                if (value != null) {
                    val newKey = migrationData.newKey
                    defaultStorageService.writeWith(newKey, value)
                    logger.debug("Migrate $oldKey in SharedPref[$fromSharedPrefName] to $newKey in DefaultStorageService with value: $value")
                } else {
                    logger.debug("Ignore $oldKey in SharedPref[$fromSharedPrefName] with value: $value")
                }
            }
            // Deletion runs after the loop whatever each entry produced, so skipped values are
            // lost with the file.
            context.deleteSharedPreferences(fromSharedPrefName)
            logger.debug("Remove SharedPref[$fromSharedPrefName]")
        }
    }
}
