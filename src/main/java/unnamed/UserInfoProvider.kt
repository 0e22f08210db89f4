package unnamed

import org.json.JSONArray
import javax.inject.Inject

internal class UserInfoProvider @Inject constructor(
    @JvmField val userInfoService: UserInfoService
) : StreamFilterUserConfiguration {

    override fun isSubscribed(): Boolean {
        return userInfoService.getUserInfo().isSubscribed
    }

    override fun getAccountId(): String? {
        return userInfoService.getUserInfo().accountId
    }

    override fun isEmailVerified(): Boolean {
        return userInfoService.getUserInfo().isEmailVerified
    }

    override fun isPremium(): Boolean {
        return userInfoService.getUserInfo().isPremium
    }

    override fun isNewsletterSubscribed(): Boolean {
        return userInfoService.getUserInfo().isNewsletterSubscribed
    }

    /**
     * Reads productCode as a collection of strings. A missing value, a non-collection value or a
     * bad element gives an empty list instead of an exception.
     */
    override fun getInterests(): List<String> {
        return try {
            // The cast throws ClassCastException when productCode is not a collection, and the
            // catch turns that into the empty list.
            userInfoService.getUserInfo().productCode?.let { it as Collection<*> }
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

    override fun getEmail(): String? {
        return userInfoService.getUserInfo().email
    }
}
