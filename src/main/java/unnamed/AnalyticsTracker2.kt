/*
 * Declares a tracker contract covering start-up and running state, a callback once started,
 * finding or creating spans by name or consent purpose, and attributes read as plain or
 * insertion-ordered maps.
 */
package unnamed

interface AnalyticsTracker2 {

    fun isRunning(): Boolean

    fun isStarted(): Boolean

    fun setAttributes(mutableMap: HashMap<String, Any>)

    fun whenStarted(completed: () -> Unit)

    fun findSpan(name: String): PermissionStatus?

    fun createSpan(consentPurpose: ConsentPurpose): PermissionStatus

    fun getName(): String

    fun getAttributes(): MutableMap<String, Any>

    fun getOrderedAttributes(): LinkedHashMap<String, Any>

    fun start()

}
