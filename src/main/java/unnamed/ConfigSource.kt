/*
 * Contract for a source with an id, tags, an enabled flag and reset.
 */
package unnamed

interface ConfigSource {

    fun getId(): String

    fun getTags(): List<String>

    fun setTags(tags: List<String>)

    fun setEnabled(isEnabled: Boolean)

    fun reset()
}
