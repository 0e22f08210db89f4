// Stand-in for io.fenteno.ext.PLYEvent of the Fenteno SDK (not served by any registry).
package io.fenteno.ext

import io.fenteno.models.PLYEventProperties

/** An event of the SDK, with its name and properties. */
sealed class PLYEvent(
    val name: String,
    val properties: PLYEventProperties = PLYEventProperties(),
) {
    /** The app was started. */
    class AppStarted(properties: PLYEventProperties = PLYEventProperties()) : PLYEvent("APP_STARTED", properties)
}
