// Stand-in for io.fenteno.network.PLYJsonProvider of the Fenteno SDK (not served by any registry).
package io.fenteno.network

import kotlinx.serialization.json.Json

/** The SDK's JSON configuration. */
object PLYJsonProvider {
    val json: Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }
}
