// Stand-in for io.fenteno.models.FrequencyUnit of the Fenteno SDK (not served by any registry).
package io.fenteno.models

/** Unit in which a campaign's frequency cap is counted. */
enum class FrequencyUnit {
    SESSIONS,
    SECONDS;

    companion object {
        /** App sessions, counted as sessions. */
        val APP_SESSIONS: FrequencyUnit = SESSIONS

        /** The constants, as the SDK's Java callers read them. */
        @JvmStatic
        fun a(): Array<FrequencyUnit> = entries.toTypedArray()
    }
}
