/*
 * Returns AnalyticsParamsBuilder's params as the base application vars, cast to HashMap; any other
 * map type throws ClassCastException.
 */
package unnamed

import java.util.HashMap
import javax.inject.Inject

class DefaultApplicationVarsProvider @Inject constructor(
    val baseApplicationVarsService: AnalyticsParamsBuilder,
) : AppVarsConfiguration {
    @Suppress("UNCHECKED_CAST")
    override fun computeBaseApplicationVars(): HashMap<String, Any> {
        return baseApplicationVarsService.buildParams() as HashMap<String, Any>
    }
}
