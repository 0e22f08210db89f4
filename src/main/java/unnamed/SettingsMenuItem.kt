package unnamed

/**
 * A settings row that carries no data of its own (its type tells the adapter what to show).
 */
abstract class SettingsMenuItem : SettingsMenuItemBase()
