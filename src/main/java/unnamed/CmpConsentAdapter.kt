/*
 * Adapts the injected consent service to UserInfoHolder by forwarding attribute writes, attribute
 * reads and the ready callback to it.
 */
package unnamed

import javax.inject.Inject
import unnamed.CmpService as AnalyticsTracker2

class CmpConsentAdapter @Inject constructor(private val cmpService: AnalyticsTracker2) : UserInfoHolder {

    override fun setUserInfo(parameters: HashMap<String, Any>) = cmpService.setAttributes(parameters)

    /**
     * Entries with null values are dropped before the cast.
     */
    override fun getUserInfo(): Map<String, Any> = cmpService.attributes.filterValues { it != null } as Map<String, Any>

    override fun setError(consentObserver: () -> Unit) = cmpService.whenReady(consentObserver)

}
