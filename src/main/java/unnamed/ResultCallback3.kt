/*
 * Receives a call's outcome: the response, or the IOException with its client.
 */
package unnamed

import java.io.IOException

interface ResultCallback3 {

    @Throws(IOException::class)
    fun onSuccess(response: HttpResponse)

    fun onFailure(client: NetworkClients, ioException: IOException)
}
