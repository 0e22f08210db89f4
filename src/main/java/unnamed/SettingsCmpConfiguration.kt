/*
 * A single-method seam that receives the consent page's parameters as a mutable HashMap.
 */
package unnamed

/**
 * What the settings see of the consent service: passing on the choices the consent page posts.
 */
interface SettingsCmpConfiguration {
    fun applyParameters(parameters: HashMap<String, Any>)
}
