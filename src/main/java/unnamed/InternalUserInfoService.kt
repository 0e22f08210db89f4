/*
 * Implementers write getUser, the observer methods and the update methods. The default overrides
 * at the end route each remaining UserInfoService method to its internal twin, so both views of
 * one instance read and write the same state. Observers receive both the old and the new user on
 * each change.
 */
package unnamed

import fr.torralio.user.authentication.models.Authorization
import fr.torralio.user.subscription.model.ReceiptData

/**
 * The user service as the account code sees it ([UserSessionManager]): besides reading the user,
 * it takes the results of login, logout, token renewal and receipt checks. The rest of the app gets
 * the same instance as a [UserInfoService].
 */
interface InternalUserInfoService : UserInfoService {

    override fun getUser(): User

    override fun addObserver(observer: (oldUser: User, newUser: User) -> Unit)

    fun removeObserver(observer: (oldUser: User, newUser: User) -> Unit)

    /** Forgets the signed-in account (logout). */
    fun clearUserData()

    fun onLoggedIn(credentials: AuthRequest, apiUserInfo: ApiUserInfo)

    fun updateAuthorization(authorization: Authorization?)

    fun updateReceiptData(data: ReceiptData?)

    fun updateReceiptAuthorization(authorization: Authorization?)

    /**
     * Each of these defaults only forwards; overriding one without its twin would let the two
     * views of the user disagree.
     */
    override fun getUserInfo(): User = getUser()

    override fun addListener(listener: (oldUser: User, newUser: User) -> Unit) = addObserver(listener)

    override fun removeListener(listener: (oldUser: User, newUser: User) -> Unit) = removeObserver(listener)

    override fun saveAuthorization(authorization: Authorization?) = updateAuthorization(authorization)

    override fun saveReceiptAuthorization(authorization: Authorization?) = updateReceiptAuthorization(authorization)

    override fun setReceiptData(receiptData: ReceiptData?) = updateReceiptData(receiptData)
}
