package unnamed

interface RemoteSource {

    /**
     * Both calls take the same nullable arguments and return an untyped result that callers must
     * cast.
     */
    suspend fun fetchSummary(hostname: String?, codename: String?, includeEvents: Boolean): Any?


    suspend fun fetchDetails(hostname: String?, codename: String?, includeEvents: Boolean): Any?

}
