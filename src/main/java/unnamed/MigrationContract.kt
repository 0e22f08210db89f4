/*
 * A single call with no arguments and no result, so a failure can only show up as an exception.
 */
package unnamed

/**
 * Moves the data stored by earlier versions of the app to where this version reads it.
 */
interface MigrationContract {
    fun migrate()
}
