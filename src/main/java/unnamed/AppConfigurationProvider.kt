/*
 * Exposes the app's remote configuration as WebviewConfig values. Each property getter calls
 * confManager.getConf() on every access, so it reflects the current configuration instead of a
 * snapshot. Missing configuration sections give a fixed base URL, empty sets or null, depending on
 * the property. The one value drawn from elsewhere depends on the consent state held by
 * cmpDeviceInfo.
 */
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

    override val baseUrl: String get() {
        // The fallback URL is used when either application or its baseUrl is null.
        return confManager.getConf().application?.baseUrl ?: "https://apps.publisher.example/"
    }

    override val templates: Map<String, WebviewTemplate>? get() {
        return confManager.getConf().templates
    }

    override val allowedHosts: HashSet<String> get() {
        // The set is built from the plan tags, and is empty rather than null when subscription or
        // its tags are absent.
        return HashSet(confManager.getConf().subscription?.backwardCompatibleTags?.plan ?: listOf())
    }

    override val blockedHosts: HashSet<String>? get() {
        // Unlike allowedHosts, this returns null, not an empty set, when productsIds is missing.
        return confManager.getConf().subscription?.productsIds?.let { HashSet(it) }
    }

    override val packageName: String get() {
        return PackageInfoHelper.getAppIdentifier(context)
    }

    override val customUserAgent: String? get() {
        // The device's Android ID is returned only when the personalization purpose's status
        // equals ALLOWED. Any other status yields null.
        val isPersonalizationAllowed = cmpDeviceInfo.cmpService
            .getSpan(ConsentPurpose.PERSONALIZATION) == PermissionStatus.ALLOWED
        return if (isPersonalizationAllowed) cmpDeviceInfo.deviceInfo.getAndroidId() else null
    }

    override val jsInterfaces: HashSet<String>? get() {
        return confManager.getConf().subscription?.offerChangeProductCodes?.let { HashSet(it) }
    }

    override val whitelistedUrls: HashSet<String> get() {
        // The set is built from the offer tags and is empty when they are absent.
        return HashSet(confManager.getConf().subscription?.backwardCompatibleTags?.offer ?: listOf())
    }
}
