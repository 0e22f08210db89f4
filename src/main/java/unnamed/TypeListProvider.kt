/*
 * Yields the classifier of the first type; an empty list throws IndexOutOfBoundsException.
 */
package unnamed

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

class TypeListProvider(@JvmField val types: List<KType>) : () -> KClassifier? {

    override fun invoke(): KClassifier? = types[0].classifier
}
