package unnamed

interface AuthenticationIncitementConfiguration {

    /**
     * Returns the incitement configured for the given key.
     */
    fun resolve(key: String): AuthenticationIncitement
}
