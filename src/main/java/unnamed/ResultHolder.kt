package unnamed

/**
 * Exposes a single enabled flag, with a shared default instance.
 */
interface ResultHolder {

    fun isEnabled(): Boolean

    companion object {
        /**
         * JvmField publishes DEFAULT as a static field for Java callers, built once when the
         * companion initializes and always reporting enabled.
         */
        @JvmField
        val DEFAULT: ResultHolder = createDefault()

        private fun createDefault(): ResultHolder = object : ResultHolder { override fun isEnabled(): Boolean = true }
    }
}
