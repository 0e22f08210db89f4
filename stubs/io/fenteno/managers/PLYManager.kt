// Stand-in for io.fenteno.managers.PLYManager of the Fenteno SDK (not served by any registry).
package io.fenteno.managers

import android.content.Context
import java.util.Date

/** Holds the SDK's context and stored state; the stand-in is never configured against a back end. */
object PLYManager {
    var safeContext: Context? = null
    var isConfigured: Boolean = false
        private set
    val storage: Storage = Storage()

    fun isInitialized(): Boolean = safeContext != null

    fun configure() {
        isConfigured = true
    }

    /** Stored SDK state. */
    class Storage {
        var lastCallSubscription: Date? = null
        val configuration: Configuration = Configuration()
    }

    /** SDK configuration limits. */
    class Configuration {
        val offeringMaxNumber: Int = 20
    }
}
