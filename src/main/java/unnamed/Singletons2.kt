/*
 * Holds one FirstInstance and one SecondInstance, both built when the object is first accessed.
 */
package unnamed

object Singletons2 {
    // Eager initialization
    val firstInstance: FirstInstance = FirstInstance()
    val secondInstance: SecondInstance = SecondInstance()
}
