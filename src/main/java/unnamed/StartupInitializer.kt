/*
 * Wraps the migration step so the application can run it first; it only delegates.
 */
package unnamed

/**
 * First step of the program start: migrates the data stored by earlier versions before any
 * feature component is built, so the components read it where this version keeps it.
 */
class StartupInitializer(private val migrationManager: MigrationContract) {
    fun initialize() {
        migrationManager.migrate()
    }
}
