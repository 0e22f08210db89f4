/*
 * Holds one PrimaryEntry and one SecondaryEntry, created once and exposed to Java as static
 * fields.
 */
package unnamed

object SharedInstances2  {
    @JvmField
    val primary = PrimaryEntry()
    @JvmField
    val secondary = SecondaryEntry()
}
