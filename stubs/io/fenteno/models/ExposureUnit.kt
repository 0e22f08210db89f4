// Stand-in for io.fenteno.models.ExposureUnit of the Fenteno SDK (not served by any registry).
package io.fenteno.models

/** Unit in which a campaign's exposure window is measured. */
enum class ExposureUnit {
    SECONDS
}
