package unnamed

/**
 * What tapping a settings row does: the screen it opens.
 */
typealias ViewAction = ChangePasswordState
