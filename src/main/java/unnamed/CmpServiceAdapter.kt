/*
 * Adapts CmpService to the settings CMP configuration by passing the parameter map straight to
 * setAttributes.
 */
package unnamed

import javax.inject.Inject

class CmpServiceAdapter @Inject constructor(
    private val cmpService: CmpService
) : SettingsCmpConfiguration {
    override fun applyParameters(parameters: HashMap<String, Any>) {
        cmpService.setAttributes(parameters)
    }
}
