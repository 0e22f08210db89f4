package unnamed

import org.json.JSONArray
import javax.inject.Inject

internal class UserInfoProvider @Inject constructor(
    @JvmField val userInfoService: UserInfoService
) : StreamFilterUserConfiguration {

    fun isSubscribed(): Boolean {
        return userInfoService.getUserInfo().isSubscribed
    }

    fun getAccountId(): String? {
        return userInfoService.getUserInfo().userId
    }

    fun isEmailVerified(): Boolean {
        return userInfoService.getUserInfo().isRegistered
    }

    override fun isPremium(): Boolean {
        return userInfoService.getUserInfo().isPremium
    }

    fun isNewsletterSubscribed(): Boolean {
        return userInfoService.getUserInfo().newsletterServices.isNotEmpty()
    }

    /**
     * Reads productCode as a JSON array of strings. A missing value, a value that is no JSON array
     * or a bad element gives an empty list instead of an exception.
     */
    fun getInterests(): List<String> {
        return try {
            // Parsing throws JSONException when productCode is not a JSON array, and the
            // catch turns that into the empty list.
            userInfoService.getUserInfo().productCode
                ?.let { JSONArray(it) }?.let { jsonArray ->
                    ArrayList<String>().apply {
                        for (i in 0 until jsonArray.length()) {
                            add(jsonArray.getString(i))
                        }
                    }
                }
        } catch (e: Exception) {
            null
        } ?: emptyList()
    }

    fun getEmail(): String? {
        return userInfoService.getUserInfo().email
    }

    // What the stream filters read: the current user's state, codes and services.

    override fun isLoggedIn(): Boolean = userInfoService.getUserInfo().isLoggedIn()

    override fun isSubscriber(): Boolean = userInfoService.getUserInfo().isSubscriber()

    override fun hasActiveSubscription(): Boolean = isActive()

    override val userProductCode: String?
        get() = userInfoService.getUserInfo().productCode

    override val userSelectionCode: String?
        get() = userInfoService.getUserInfo().selectionCode

    override val userServices: List<String>?
        get() = userInfoService.getUserInfo().services

    /** Subscribed and, when an end date is known, not past it. */
    override fun isActive(): Boolean = isSubscriber() && !isExpired()

    override fun getId(): String? = getAccountId()

    override fun isExpired(): Boolean = userInfoService.getUserInfo().subscriptionEndDate?.before(java.util.Date()) == true

    override fun getIsPremium(): Boolean = isPremium()

    override fun isTrial(): Boolean = userInfoService.getUserInfo().isPromoOffer

    override fun getFeatures(): List<String> = userInfoService.getUserInfo().features.orEmpty()

    override fun getLabel(): String? = userInfoService.getUserInfo().premiumService
}
