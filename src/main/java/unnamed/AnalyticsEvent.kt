/*
 * Subclasses must give a name; tags and properties are optional per provider, default to none, and
 * toString prints the class and name for logs.
 */
package unnamed

/**
 * An event the app reports to its analytics providers (Firebase, Piano, AppsFlyer, Batch …): its
 * name, the tags it carries itself for a provider (added to those the analytics configuration
 * gives for this name) and the properties it sends to a provider.
 */
abstract class AnalyticsEvent {
    abstract val name: String

    open fun getTags(provider: String): List<ProviderPayload> = emptyList()

    /**
     * Null means the event sends no properties to that provider.
     */
    open fun getProperties(provider: String): Map<String, Any?>? = null

    override fun toString(): String = "${javaClass.simpleName}(name=$name)"
}
