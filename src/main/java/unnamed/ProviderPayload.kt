package unnamed

import java.io.Serializable

open class ProviderPayload(
    @JvmField val provider: String,
    @JvmField val rawJSON: HashMap<String, Any>,
): Serializable {
    open fun providerName(): String {
        return provider
    }

    /**
     * Hands back the stored map itself, not a copy, so callers see later changes to rawJSON.
     */
    open fun rawData(): Map<String, Any> {
        return rawJSON
    }

    /**
     * This base type never expires.
     */
    // The accessor names the analytics providers call.
    fun getProvider(): String = provider

    fun getRawJSON(): HashMap<String, Any> = rawJSON

    open fun isExpired(): Boolean {
        return false
    }
}
