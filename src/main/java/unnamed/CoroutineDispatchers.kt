/*
 * Holds one shared Theme value, set to Theme.DEFAULT when the object initializes.
 */
package unnamed

object CoroutineDispatchers {
    val theme: Theme = Theme.DEFAULT
}
