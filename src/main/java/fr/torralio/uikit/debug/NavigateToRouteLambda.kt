/*
 * Navigates to a section's route string, which is its enum name.
 */
package fr.torralio.uikit.debug

import androidx.navigation.NavHostController

class NavigateToRouteLambda(private val navController: NavHostController) :
    (DevSettingsSection) -> Unit {
    /**
     * Uses the same name-to-route rule that NavHostContentLambda reverses when it looks up the
     * section.
     */
    override fun invoke(it: DevSettingsSection) = navController.navigate(it.name)
}
