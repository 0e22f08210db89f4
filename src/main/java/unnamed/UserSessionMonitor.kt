/*
 * Nothing is watched until start() is called. After that, only changes of userId are logged, so a
 * new subscription for the same user logs nothing.
 */
package unnamed

/**
 * Watches the user session of the settings component from start() on: each change of user id (a
 * login, a logout or another account) is logged with the login method, the subscriber state and
 * the session dates the cache keeps.
 */
class UserSessionMonitor(
    private val userInfoService: UserInfoService,
    private val userCacheService: UserSessionStorage,
) {
    private val listener: (User, User) -> Unit = { oldUser, newUser ->
        if (oldUser.userId != newUser.userId) {
            // The dates are read from the cache at the moment the change is reported, not taken
            // from either user.
            Logger2.forest.info(
                "User session changed [logged in: ${newUser.userId != null}, method: ${newUser.loginMethod}, " +
                    "subscriber: ${newUser.isSubscriber()}, created: ${userCacheService.creationDate}, " +
                    "last login: ${userCacheService.lastLoginDate}]",
            )
        }
    }

    fun start() {
        userInfoService.addListener(listener)
    }
}
