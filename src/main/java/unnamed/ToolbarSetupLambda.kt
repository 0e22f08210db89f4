/*
 * Rebuilds the owning fragment's toolbar for a new user state. It clears the menu and reconfigures
 * the toolbar with the current container style, night mode and tab item, then registers the
 * fragment as the toolbar's callback.
 */
package unnamed

/* synthetic lambda capturing TabPagerFragment */
class ToolbarSetupLambda(
    val owner: TabPagerFragment
) : (ConfigUserState) -> Unit {
    override fun invoke(userState: ConfigUserState) {
        owner.toolbar.menu.clear()
        owner.configureToolbar(
            toolbar = owner.toolbar,
            containerStyle = owner.appConfigService.getContainerStyle(owner.requireContext()),
            nightMode = owner.consentRepository.nightModeToClassName,
            tabBarItem = owner.pagerTabBarItem,
            forceTitle = null,
            toolbarIconsConfiguration = userState
        )
        owner.toolbar.callback = owner
    }
}
