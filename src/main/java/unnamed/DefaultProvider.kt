package unnamed

import javax.inject.Inject

/**
 * Empty [CustomBrowserStyles] implementation.
 */
class DefaultProvider @Inject constructor() : CustomBrowserStyles
