package unnamed

import java.util.HashMap

interface AppVarsConfiguration {
    /**
     * Gives back a mutable HashMap keyed by variable name.
     */
    fun computeBaseApplicationVars(): HashMap<String, Any>

    /** Variables added on top of the base ones (none unless the implementation has some). */
    fun getAdditionalApplicationVars(): Map<String, Any> = emptyMap()
}

/** The editorial screens reach the application variables under these names. */
typealias AppVarsConfiguration2 = AppVarsConfiguration
typealias EditorialAppVarsConfiguration = AppVarsConfiguration
