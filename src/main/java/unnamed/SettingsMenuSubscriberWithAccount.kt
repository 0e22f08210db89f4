package unnamed

/**
 * Settings row of the signed-in account: its name and whether it is subscribed (with an alert on
 * the subscription when [hasAlert]).
 */
data class SettingsMenuSubscriberWithAccount(
    override val title: String,
    val subscribed: Boolean,
    val hasAlert: Boolean
) : SettingsMenuItemBase()
