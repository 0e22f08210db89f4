/*
 * Interface that writes and reads network responses, with a holder type for each result and shared
 * default instances.
 */
package unnamed

interface RequestExchange {
    fun write(cachedResponse: NetworkResponse?, response: NetworkResponse): WriteResult

    fun read(response: NetworkResponse): ReadResult

    data class ReadResult(
        val request: NetworkRequest?,
        val response: NetworkResponse?,
    )

    data class WriteResult(
        val response: NetworkResponse?,
    ) {
        companion object {
            /**
             * Shared WriteResult that carries no response.
             */
            val DEFAULT_VALUE = WriteResult(
                response = null,
            )
        }
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field to Java callers.
         */
        @JvmField
        val instance: EmptyResult = EmptyResult()

    }
}
