/*
 * Routes the CMP library's navigation requests to the app's EditorialNavigator.
 */
package com.evdarix.courrierinternationallemag.features.cmp

import androidx.fragment.app.FragmentActivity

import fr.torralio.cmp.CmpModuleNavigator
import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.foundation.navigation.NavigationInfo

import javax.inject.Inject

import unnamed.BrowserMode
import unnamed.CmpDialogFragment
import unnamed.EditorialNavigator

class CriCmpModuleNavigator @Inject constructor(
    private val navigationController: EditorialNavigator
) : CmpModuleNavigator {

    /**
     * The fragment argument is ignored; dismissal is requested through the fixed "LmdCmp" name
     * instead.
     */
    override fun dismissCmp(fragment: CmpDialogFragment) {
        navigationController.dismissFragment("LmdCmp")
    }

    override fun openCmp(cmpModuleScreen: CmpModuleScreen, navigationInfo: NavigationInfo) {
        navigationController.openCmp(cmpModuleScreen, navigationInfo)
    }

    /**
     * Every URL from the CMP opens in BrowserMode.INTERNAL_BROWSER with the fixed false flag,
     * whatever the link.
     */
    override fun openUrl(
        activity: FragmentActivity?,
        url: String,
        navigationInfo: NavigationInfo
    ) {
        navigationController.openUrl(
            url,
            activity,
            BrowserMode.INTERNAL_BROWSER,
            false,
            navigationInfo
        )
    }
}
