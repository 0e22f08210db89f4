/*
 * Reads a feature's enabled state, builds a ConfModel from a flag, and resets it.
 */
package unnamed

interface ConfigurationProvider2<ConfModel> {
    val isEnabled: Boolean
    fun getState(): Result2<AppException, Boolean>
    fun createConfig(enabledValue: Boolean): Result2<AppException, ConfModel>
    fun reset()
}
