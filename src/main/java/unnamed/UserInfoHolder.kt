/*
 * Reads and replaces a user-info map and takes an error callback.
 */
package unnamed

public interface UserInfoHolder {

    public fun getUserInfo(): Map<String, Any>

    public fun setUserInfo(userInfo: HashMap<String, Any>)

    public fun setError(error: () -> Unit)

}
