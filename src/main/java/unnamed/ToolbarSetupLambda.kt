package unnamed

/* synthetic lambda capturing TabPagerFragment */
class ToolbarSetupLambda(
    val owner: TabPagerFragment
) : (ConfigUserState) -> Unit {
    override fun invoke(userState: ConfigUserState) {
        // Clearing first keeps items from an earlier user state from piling up on the menu.
        owner.toolbar.menu.clear()
        configureToolbar(
            fragment = owner,
            toolbar = owner.toolbar,
            style = owner.deviceInfo.getContainerStyle(owner.requireContext()),
            nightMode = owner.userSettingsService.nightModeToClassName,
            config = owner.getPagerTabBarItem(),
            updateMenu = null,
            userState = userState
        )
        // The callback is set after configuration, so the fragment handles events only from the
        // rebuilt toolbar.
        owner.toolbar.callback = owner
    }
}
