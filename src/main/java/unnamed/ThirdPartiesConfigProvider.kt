/*
 * Maps the forecast third-party configuration onto ArticleMetadata properties: title holds the
 * base URL, isFree the consentless enabled flag, authors and tags the exempt user and event
 * properties, and url the default endpoint. Every getter reads the current configuration again,
 * and a missing level anywhere in the chain yields null.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import javax.inject.Inject

class ThirdPartiesConfigProvider @Inject constructor(private val confManager: ConfManager<Configuration>) : ArticleMetadata {
    override val title: String?
        get() = confManager.getConf().thirdParties?.forecast?.baseUrl

    override val isFree: Boolean?
        get() = confManager.getConf().thirdParties?.forecast?.consentlessConfiguration?.enabled

    override val authors: List<String>?
        get() = confManager.getConf().thirdParties?.forecast?.consentlessConfiguration?.exemptUserProperties

    override val tags: List<String>?
        get() = confManager.getConf().thirdParties?.forecast?.consentlessConfiguration?.exemptEventProperties

    override val url: String?
        get() = confManager.getConf().thirdParties?.forecast?.defaultEndpoint
}
