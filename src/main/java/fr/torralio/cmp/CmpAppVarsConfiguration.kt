/*
 * Supplies base variables plus optional additional application and template variables.
 */
package fr.torralio.cmp

interface CmpAppVarsConfiguration {
    fun computeBaseApplicationVars(): Map<String, Any>
    val additionalApplicationVars: Map<String, Any>?
    val additionalTemplateVars: Map<String, Any>?
}
