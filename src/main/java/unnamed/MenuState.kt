package unnamed

import android.content.Context
import fr.torralio.uikit.debug.DevSettingsSection

/**
 * The entries of the dev settings menu ([DebugMenuViewModel], [DebugMenuScreen]), in display order.
 */
data class MenuState(
    val items: List<MenuItem> = emptyList(),
)

/** One row of the dev settings menu. */
sealed class MenuItem(val label: String)

/** Section title; groups the rows that follow it. */
class HeaderItem(label: String) : MenuItem(label)

/** Opens one section of the dev settings. */
class NavigationItem(label: String, val section: DevSettingsSection) : MenuItem(label)

/** Runs an action with the screen's context. */
class ActionItem(label: String, val action: (Context) -> Unit) : MenuItem(label)

/** A switch showing [checked]; [onCheckedChange] gets the new value. */
class ToggleItem(label: String, val checked: Boolean, val onCheckedChange: (Boolean) -> Unit) : MenuItem(label)
