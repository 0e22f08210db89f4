package unnamed

import io.fenteno.ext.ProductListener
import io.fenteno.ext.Fenteno

/**
 * One-argument function whose behaviour is chosen by [kind]: 0 hands a throwable to a
 * [ProductListener] through Fenteno, any other value describes an element of a built descriptor.
 */
class ProductCallback(
    private val target: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // A target that is not a ProductListener, or an arg that is not a Throwable, throws
            // ClassCastException.
            0 -> return Fenteno.f(target as ProductListener, arg as Throwable)
            else -> {
                val index = arg as Int
                val descriptor = target as BuiltSerialDescriptor
                // For example, element "id" with descriptor name "kotlin.Int" gives "id:
                // kotlin.Int".
                return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
        }
    }
}
