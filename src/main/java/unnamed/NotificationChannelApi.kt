package unnamed

/**
 * Each post call takes the message text and the name of the reporting class.
 */
interface NotificationChannelApi {

    fun postMessage(text: String, className: String)
    fun postError(text: String, className: String)
    fun buildMessageList(args: ArrayList<*>): List<*>
}
