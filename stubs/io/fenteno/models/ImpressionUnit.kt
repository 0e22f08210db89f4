// Stand-in for io.fenteno.models.ImpressionUnit of the Fenteno SDK (not served by any registry).
package io.fenteno.models

/** Unit in which a campaign's impression cap is counted. */
enum class ImpressionUnit {
    DISPLAYS
}
