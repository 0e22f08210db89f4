/*
 * Stateless settings menu entry; as a data object it gets readable toString and singleton
 * equality.
 */
package unnamed

internal data object SettingsMenuSubscriberWithoutAccount : SettingsMenuItem()
