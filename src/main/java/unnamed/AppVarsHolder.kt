/*
 * Injectable holder that exposes one AppVarsConfiguration to its dependents.
 */
package unnamed

import javax.inject.Inject

public class AppVarsHolder @Inject constructor(
    public val appVarsConfiguration: AppVarsConfiguration
) {
}
