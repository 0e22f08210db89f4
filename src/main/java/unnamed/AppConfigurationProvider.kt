package unnamed

import android.content.Context
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.webview.model.WebviewTemplate
import javax.inject.Inject

class AppConfigurationProvider @Inject constructor(
    private val context: Context,
    private val confManager: ConfManager<Configuration>,
    private val cmpDeviceInfo: CmpDeviceInfo
) : WebviewConfig {

    override fun getBaseUrl(): String {
        // Falls back to a fixed base URL when the configuration has no application section or no
        // base URL.
        return confManager.getConf().application?.baseUrl ?: "https://apps.publisher.example/"
    }

    override fun getTemplates(): Map<String, WebviewTemplate> {
        return confManager.getConf().templates
    }

    override fun getAllowedHosts(): HashSet<String> {
        // A missing subscription or tag list gives an empty set, never null.
        return HashSet(confManager.getConf().subscription?.backwardCompatibleTags?.plan ?: listOf())
    }

    override fun getBlockedHosts(): HashSet<String>? {
        // Returns null, not an empty set, when the subscription or its product ids are absent.
        return confManager.getConf().subscription?.productsIds?.let { HashSet(it) }
    }

    override fun getPackageName(): String {
        return ApplicationInfoUtils.getPackageName(context)
    }

    override fun getCustomUserAgent(): String? {
        // The identifier is sent as user agent only when personalization consent is allowed; any
        // other status yields null.
        val isPersonalizationAllowed = cmpDeviceInfo.consentManager
            .getStatus(ConsentPurpose.PERSONALIZATION) == ConsentStatus.ALLOWED
        return if (isPersonalizationAllowed) cmpDeviceInfo.identifierProvider.id() else null
    }

    override fun getJsInterfaces(): HashSet<String>? {
        return confManager.getConf().subscription?.offerChangeProductCodes?.let { HashSet(it) }
    }

    override fun getWhitelistedUrls(): HashSet<String> {
        // Like the allowed hosts, an absent offer list gives an empty set.
        return HashSet(confManager.getConf().subscription?.backwardCompatibleTags?.offer ?: listOf())
    }
}
