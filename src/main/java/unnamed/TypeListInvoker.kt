/*
 * Maps the type list through DefaultTypeModule and hands the class and result to create.
 */
package unnamed

import kotlin.reflect.KClass

class TypeListInvoker : Function2<KClass<*>, List<*>, Any?> {
    override fun invoke(clazz: KClass<*>, types: List<*>): Any? {
        // Throws NullPointerException if mapTypes returns null.
        val mappedTypes = mapTypes(DefaultTypeModule, types, erasePrimitiveType = true)!!
        return create(clazz, mappedTypes, ClassifierProvider(types))
    }
}
