/*
 * Holds whether a type discriminator is used and the discriminator name.
 */
package unnamed

import kotlin.reflect.KClass

class PolymorphicConfig(val discriminatorEnabled: Boolean, val discriminator: String) {

    fun registerSerializer(kClass: KClass<*>, provider: SerializerProvider) {
        // Intentionally left empty.
    }
}
