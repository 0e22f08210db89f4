/*
 * The constructor arguments are not stored here; subclasses must keep them to answer the getters,
 * and stay Serializable.
 */
package unnamed

import java.io.Serializable

/**
 * A tag an editorial element carries for one analytics provider: the provider's name, the tag's
 * raw JSON, and whether its filter drops it.
 */
abstract class AnalyticsTag(provider: String, rawJSON: Map<String, Any>) : Serializable {
    abstract fun isFiltered(): Boolean

    abstract fun getProvider(): String

    abstract fun getRawJson(): Map<String, Any>
}
