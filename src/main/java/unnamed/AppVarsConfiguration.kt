package unnamed

import java.util.HashMap

interface AppVarsConfiguration {
    /**
     * Gives back a mutable HashMap keyed by variable name.
     */
    fun computeBaseApplicationVars(): HashMap<String, Any>
}
