package unnamed

import javax.inject.Inject

/**
 * The app's [LiveService].
 */
class LiveServiceImpl @Inject constructor() : LiveService
