/*
 * Keeps the consent configuration in step with the user's subscriber status. On construction it
 * picks the starting configuration and registers a listener, so every user-info change calls
 * refreshConsent. A refresh picks the options again and hands them to confManager after a
 * one-second delay on the main dispatcher. The cookie sync is not delayed, so it runs before that
 * refresh.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConsentInitializer @Inject constructor(
    private val userInfoService: UserInfoService,
    private val confManager: ConfManager<Configuration>,
    private val confSelector: ConfigurationManager,
    private val cookieManager: CookieRepository
) {
    init {
        confSelector.currentConfiguration = (confSelector.selectOptions(userInfoService.getUserInfo().isSubscriber()))
        userInfoService.addListener { _, _ -> refreshConsent() }
    }

    fun refreshConsent() {
        val newConfiguration = confSelector.selectOptions(userInfoService.getUserInfo().isSubscriber())
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)

            confManager.refresh(newConfiguration, firstAttempt = true)
        }
        cookieManager.syncCookies()
    }
}
