// Stand-in for the Piano Analytics SDK utility class (io.piano.analytics.PianoAnalyticsUtils, not served).
package unnamed

object TimeUtils {
    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value == null || value.isEmpty()
}
