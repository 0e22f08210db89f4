/*
 * Picks, once on first use, the default delay provider, using the main dispatcher only when the
 * system property is true and that dispatcher qualifies.
 */
package unnamed

internal object DefaultDelay {
    // The main dispatcher is used only when the system property opts in and a real main dispatcher is present.
    @JvmField
    val main: DelayProvider = run {
        val property = try {
            System.getProperty("kotlinx.coroutines.main.delay")
        } catch (e: SecurityException) {
            null
        }
        if (property?.toBoolean() != true) {
            DefaultDelayProvider.instance
        } else {
            MainDispatcherLoader.dispatcher.run { if (immediate !is Unconfined && this is DelayProvider) this else DefaultDelayProvider.instance }
        }
    }
}
