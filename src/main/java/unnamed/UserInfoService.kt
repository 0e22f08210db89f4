/*
 * Every alias below forwards to getUserInfo, addListener or removeListener. Implementers therefore
 * provide only the abstract members, and all the names behave the same.
 */
package unnamed

import fr.torralio.user.authentication.models.Authorization
import fr.torralio.user.subscription.model.ReceiptData

/**
 * Holds the current user (logged in or not, subscriptions, receipt) and tells listeners each time
 * it changes, with the user before and after the change; stores the authorizations a login or a
 * purchase receipt brings.
 */
interface UserInfoService {
    /**
     * The result is never null, so callers tell signed-in and signed-out users apart from the
     * User's own fields.
     */
    fun getUserInfo(): User

    fun addListener(listener: (oldUser: User, newUser: User) -> Unit)

    /**
     * The aliases pass the listener object on unchanged, so a listener added through one alias can
     * be removed through any other by passing that same object.
     */
    fun removeListener(listener: (oldUser: User, newUser: User) -> Unit)

    /** Keeps the authorization of the user's account (login or premium service). */
    fun saveAuthorization(authorization: Authorization?)

    /** Keeps the authorization obtained from a store purchase receipt, apart from the account's. */
    fun saveReceiptAuthorization(authorization: Authorization?)

    fun setReceiptData(receiptData: ReceiptData?)

    // The other names under which callers use the service.

    fun getUser(): User = getUserInfo()

    fun getCurrentUser(): User = getUserInfo()

    fun currentUser(): User = getUserInfo()

    fun currentSession(): User = getUserInfo()

    fun user(): User = getUserInfo()

    fun userState(): User = getUserInfo()

    fun getAccountInfo(): User = getUserInfo()

    /**
     * Parameter names in addListener's type do not change the function type, so these aliases take
     * the same listeners.
     */
    fun addUserListener(listener: (User, User) -> Unit) = addListener(listener)

    fun addUserChangeListener(listener: (User, User) -> Unit) = addListener(listener)

    fun addUserChangedListener(listener: (User, User) -> Unit) = addListener(listener)

    fun addObserver(listener: (User, User) -> Unit) = addListener(listener)

    fun observeUser(listener: (User, User) -> Unit) = addListener(listener)

    fun removeUserListener(listener: (User, User) -> Unit) = removeListener(listener)

    fun removeUserChangeListener(listener: (User, User) -> Unit) = removeListener(listener)
}

// The user as a property, for callers that read it so.

val UserInfoService.user: User
    get() = getUserInfo()

/**
 * Like user, this is read through getUserInfo on every access and is never cached, so two reads
 * can differ after a change.
 */
val UserInfoService.userInfo: User
    get() = getUserInfo()
