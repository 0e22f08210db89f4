package unnamed

/**
 * Interface representing a consentable feature.
 * Allows attaching errors and checking the enabled state.
 */
interface Consentable {

    /**
     * Attaches an error to the consentable feature.
     *
     * @param baseError An instance of [BaseError] to be attached.
     */
    fun attach(baseError: BaseError)

    /**
     * Checks whether the consentable feature is currently enabled.
     *
     * @return True if the feature is enabled, false otherwise.
     */
    fun isEnabled(): Boolean

    /**
     * Tag that identifies this consentable feature.
     */
    fun getTag(): String
}
