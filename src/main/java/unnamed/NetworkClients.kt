/*
 * Describes a cloneable call that can be enqueued, cancelled and inspected, and a factory that
 * makes calls from requests.
 */
package unnamed

internal interface NetworkClients : Cloneable {
    fun interface CallFactory {
        fun newCall(request: HttpRequest): Call
    }

    fun enqueue(callback: ResultCallback3)

    fun cancel()

    fun request(): HttpRequest

    fun isExecuted(): Boolean
}
