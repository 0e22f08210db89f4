/*
 * Declares a client whose read of a request may throw EOFException.
 */
package unnamed

import java.io.EOFException

interface NetworkClient {
    @Throws(EOFException::class)
    fun read(request: NetworkRequest, block: SuspendBlock, scope: ExecutionScope): Any?
}
