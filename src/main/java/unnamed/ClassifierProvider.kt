/*
 * Returns the classifier of the first type; an empty list throws.
 */
package unnamed

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

class ClassifierProvider(private val types: List<KType>) : () -> KClassifier? {
  override fun invoke(): KClassifier? = types[0].classifier
}
