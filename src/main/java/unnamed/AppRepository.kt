/*
 * Map values are nullable (Any?), so an entry may hold no value.
 */
package unnamed

/**
 * What a support e-mail tells about the device and the user, by the name its template uses.
 */
interface AppRepository {
    fun getContactData(): Map<String, Any?>
}
