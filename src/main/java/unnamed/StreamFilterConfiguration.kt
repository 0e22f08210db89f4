/*
 * Read-only view that the stream filters query; appVersion and storageService may be null, so
 * filters must cope without them.
 */
package unnamed

/**
 * What the app-side stream filters are matched against: the device type, the app version, the
 * user's consent per category and the stored user preferences.
 */
interface StreamFilterConfiguration {
    fun isTablet(): Boolean

    fun appVersion(): AppVersion?

    /** The consent given for [category], or null when the user has not answered for it. */
    fun consentFor(category: String): Boolean?

    val storageService: DefaultStorageService?
}
