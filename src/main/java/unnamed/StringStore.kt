/*
 * Stores one string token, which may be read back as null.
 */
package unnamed

interface StringStore {
    fun getToken(): String?

    fun setToken(token: String)
}
