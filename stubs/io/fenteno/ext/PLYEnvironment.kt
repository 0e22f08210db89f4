// Stand-in for io.fenteno.ext.PLYEnvironment of the Fenteno SDK (not served by any registry).
package io.fenteno.ext

/** Store environment a subscription was bought in. */
enum class PLYEnvironment {
    PRODUCTION,
    SANDBOX
}
