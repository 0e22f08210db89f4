/*
 * Holds one shared instance each of the default and Google analytics sources.
 */
package unnamed

internal object SharedInstances3 {
    @JvmField
    val defaultSource: DefaultAnalyticsSource = DefaultAnalyticsSource()

    @JvmField
    val googleSource: GoogleAnalyticsSource = GoogleAnalyticsSource()
}
