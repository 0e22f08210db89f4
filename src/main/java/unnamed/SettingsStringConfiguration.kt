/*
 * Supplies settings-screen texts, a label, legal-mentions HTML and a dismiss action.
 */
package unnamed

interface SettingsStringConfiguration {
    fun getLabel(): String
    fun dismiss()
    val menuSubscriberWithoutAccountDescription: String
    val footerText: String
    val forgotPasswordDescription: String
    fun legalMentionsHtml(): String
}
