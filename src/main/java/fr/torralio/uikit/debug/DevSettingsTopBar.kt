@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package fr.torralio.uikit.debug

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController

/**
 * Top bar of the dev settings: the current section's title; back pops the section, or closes the
 * activity on the root section.
 */
@Composable
fun DevSettingsTopBar(
    navController: NavHostController,
    currentDestination: NavDestination?,
    activity: DevSettingsActivity,
) {
    val section = DevSettingsSection.entries.find { it.name == currentDestination?.route }
    TopAppBar(
        title = { Text(section?.title ?: DevSettingsSection.DevSettings.title) },
        navigationIcon = {
            IconButton(onClick = {
                if (section == null || section.isRootNavigation) activity.finish() else navController.popBackStack()
            }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}
