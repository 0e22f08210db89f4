/*
 * One shared monitor object; @JvmField exposes it as a plain static field.
 */
package unnamed

internal object LockHolder {
    @JvmField
    val LOCK = Any()
}
