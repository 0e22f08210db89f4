package unnamed

interface FeatureRegistry {
    /**
     * Checks the given [name].
     *
     * @param name The name to check.
     * @return `true` if the check succeeds, `false` otherwise.
     */
    fun isRegistered(name: String): Boolean

    companion object {
        /**
         * JvmField exposes these as static fields, letting Java callers reach them without the
         * Companion accessor.
         */
        @JvmField
        val primaryInstance: ImageMimeChecker = ImageMimeChecker()

        @JvmField
        val secondaryInstance: FeatureDefaults = FeatureDefaults()
    }
}
