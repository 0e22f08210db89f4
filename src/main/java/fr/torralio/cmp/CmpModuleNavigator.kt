package fr.torralio.cmp

import androidx.fragment.app.FragmentActivity
import fr.torralio.foundation.navigation.NavigationInfo
import unnamed.CmpDialogFragment

interface CmpModuleNavigator {
    /**
     * Opens on the standard screen unless another screen is given.
     */
    fun openCmp(screen: CmpModuleScreen = CmpModuleScreen.STANDARD, info: NavigationInfo)
    fun dismissCmp(fragment: CmpDialogFragment)
    fun openUrl(activity: FragmentActivity?, url: String, navigationInfo: NavigationInfo)

    /** Opens the consent dialog again on [screen] (closing a screen may lead back to the banner). */
    fun navigateToDeeplink(screen: CmpModuleScreen) = openCmp(screen, NavigationInfo(null, "cmp", null))
}
