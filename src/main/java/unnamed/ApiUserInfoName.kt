package unnamed

/** The user profile of the user API under the name its callers use. */
typealias ApiUserInfo = APIUserInfo
