package fr.torralio.cmp

interface CmpAppVarsConfiguration {
    /**
     * Always returns a map, unlike the additional vars, which may be null when there are none.
     */
    fun computeBaseApplicationVars(): Map<String, Any>
    fun getAdditionalApplicationVars(): Map<String, Any>?
    fun getAdditionalTemplateVars(): Map<String, Any>?
}
