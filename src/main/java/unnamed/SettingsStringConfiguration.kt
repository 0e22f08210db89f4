package unnamed

/**
 * Supplies a label and a dismiss action.
 */
interface SettingsStringConfiguration {
    fun getLabel(): String
    fun dismiss()
}
