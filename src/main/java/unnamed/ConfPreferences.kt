/*
 * A contract only: a current configuration id is stored, read and removed, alongside a one-shot
 * first-launch flag.
 */
package unnamed

/**
 * Stored choices of the configuration chain: which configuration (environment and market) is in
 * use, and whether this is the first launch, on which the stored choice is dropped.
 */
interface ConfPreferences {
    /** True on the first call after install only; later calls give false. */
    fun consumeFirstLaunchFlag(): Boolean

    fun setCurrent(confId: String)

    fun getCurrent(): String

    fun remove()
}
