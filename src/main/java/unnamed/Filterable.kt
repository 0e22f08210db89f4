/*
 * Values of this type are read and written through FilterJsonAdapterFactory, which handles the
 * Filterable type.
 */
package unnamed

/**
 * What a stream filter offers: it is given the app and user configurations it is matched
 * against, then tells whether it matches.
 */
interface Filterable {
    fun matches(): Boolean

    fun attachUserConfiguration(owner: StreamFilterUserConfiguration)

    fun attachConfiguration(container: StreamFilterConfiguration)
}
