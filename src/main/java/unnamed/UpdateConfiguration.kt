package unnamed

import fr.torralio.versionchecker.Versions

/**
 * What the update check compares: this app's version and the device's OS level with the
 * configuration's `application.versions` (and its `deprecated_timeout`).
 */
interface UpdateConfiguration {
    /** The app's version name, as the configuration's deprecated/discontinued lists name it. */
    val appVersion: String

    /** The device's API level, compared with each entry's target. */
    val osVersion: Int

    /** One [Versions] an entry of `application.versions`, each with the deprecated timeout. */
    fun versions(): List<Versions>
}
