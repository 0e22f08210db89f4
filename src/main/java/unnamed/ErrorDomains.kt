/*
 * Singleton holding one shared NetworkErrorFactory and one SubscribeEvent instance, created on
 * first access.
 */
package unnamed

object ErrorDomains {
    val networkErrors = NetworkErrorFactory()

    val unknownErrors = SubscribeEvent()
}
