package unnamed

interface StartupFlags {

    companion object {
        @JvmField
        val instance = Impl()

        /**
         * Runs once, the first time the companion is initialised, alongside creation of the shared
         * instance.
         */
        init {
            // Created only for the side effects of its construction; the instance is not kept.
            SystemDnsResolver()
        }

        class Impl : StartupFlags
    }
}
