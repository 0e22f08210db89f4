/*
 * This works as a state callback: it ignores anything that is not a ConfigUserState, and it
 * ignores states that arrive while the fragment has no toolbar yet.
 */
package unnamed

/**
 * Styles the rubric page's toolbar for the reader's state: its title, the way back, and the
 * subscribe and account buttons the state asks for.
 */
class ViewStateHandler(private val fragment: RubricFragment) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val userState = state as? ConfigUserState ?: return
        val toolbar = fragment.toolbar ?: return
        // Clearing first keeps repeated states from stacking menu items.
        toolbar.menu.clear()
        // The title comes from the fragment's arguments and is null when absent.
        fragment.applyToolbarStyle(
            toolbar = toolbar,
            containerStyle = DeviceInfo.getContainerStyle(fragment.requireContext()),
            nightMode = fragment.deviceInfo.nightModeToClassName,
            title = fragment.arguments?.getString("rubric_fragment.toolbar_title"),
            showLogoOrTitle = true,
            withReturnArrow = true,
            toolbarIconsConfiguration = userState
        )
        // The callback is set after styling so that the toolbar's clicks, such as the user menu,
        // reach this fragment.
        toolbar.callback = fragment
    }
}
