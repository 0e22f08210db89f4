/*
 * Holds one shared PrimaryInstance and SecondaryInstance as static fields.
 */
package unnamed

object DefaultInstances {

    @JvmField
    val primaryInstance = PrimaryInstance()

    @JvmField
    val secondaryInstance = SecondaryInstance()
}
