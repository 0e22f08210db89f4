/*
 * Launch source that supplies no properties: both lookups ignore their inputs and always return
 * null.
 */
package unnamed

object NoOpMapper : AppLaunchSource {

    override fun getPrefixProperties(keys: List<String>?): Map<String, Any?>? = null
    override fun getCampaignProperties(
        first: Map<String, Any>?,
        second: Map<String, Any>?
    ): Map<String, Any?>? = null
}
