/*
 * Supplies the settings texts from Android string resources. Each property reads its resource
 * again on every access rather than caching it. The legal mentions fill a formatted resource with
 * two configured addresses. getLabel returns the same value as footerText.
 */
package unnamed

import android.content.Context
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager

/**
 * The texts of the settings and account screens: the resource strings, the version footer and the
 * legal mentions built from the configured sales conditions and privacy policy addresses.
 */
class SettingsStringConfigurationImpl(
    private val context: Context,
    private val confManager: ConfManager<Configuration>,
    private val deviceInfo: DeviceInfo,
    private val localResourcesUriHandler: WebViewRequestInterceptor,
) : SettingsStringConfiguration {

    override val menuSubscriberWithoutAccountDescription: String
        get() = context.getString(R.string.settings_subscriber_without_account_description)

    /**
     * The resource receives the app's version name from PackageInfoHelper as its format argument.
     */
    override val footerText: String
        get() = context.getString(R.string.settings_footer_version, PackageInfoHelper.getVersionName(context))

    override val forgotPasswordDescription: String
        get() = context.getString(R.string.settings_forgot_password_description)

    /**
     * The configuration is read at call time, so the latest addresses are used. A missing
     * application or urls block, or a missing address, fills that placeholder with an empty
     * string. For example, with no salesConditions the first argument is "" and privacyPolicy
     * fills the second.
     */
    override fun legalMentionsHtml(): String {
        val urls = confManager.conf.application?.urls
        return context.getString(
            R.string.settings_legal_mentions_html,
            urls?.salesConditions ?: "",
            urls?.privacyPolicy ?: ""
        )
    }

    /** The footer text, the one label of these screens that is not a screen text. */
    override fun getLabel(): String = footerText

    /** Nothing is shown by this configuration, so there is nothing to dismiss. */
    override fun dismiss() {}
}
