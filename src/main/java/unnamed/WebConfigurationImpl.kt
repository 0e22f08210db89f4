/*
 * Maps the client support section of the configuration onto the IdentifiedContent properties. Each
 * getter calls confManager.getConf() anew, so a replaced configuration shows on the next read.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import javax.inject.Inject

/**
 * The support e-mail of the configuration's "client_support" section, read from the current
 * configuration on each access: [key] is the address, [id] the subject, [title] the body template
 * and [url] the body's format ("html" or plain text when empty).
 */
class WebConfigurationImpl @Inject constructor(
    private val confManager: ConfManager<Configuration>
) : IdentifiedContent {

    /**
     * This getter and the two below give null when the configuration has no client support
     * section.
     */
    override val id: String?
        get() = confManager.getConf().clientSupport?.emailTitle

    override val key: String?
        get() = confManager.getConf().clientSupport?.emailAddress

    override val title: String?
        get() = confManager.getConf().clientSupport?.emailBody

    /**
     * Never null, unlike the others: a missing section or a missing format both give the empty
     * string.
     */
    override val url: String
        get() = confManager.getConf().clientSupport?.emailFormat ?: ""
}
