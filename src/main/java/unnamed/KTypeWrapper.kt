package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

/**
 * [KType] that delegates to [origin]. Two wrappers are equal only when their origins are equal
 * and both classifiers are classes with the same Java class.
 */
class KTypeWrapper(val origin: KType) : KType {
    override val classifier: KClassifier?
        get() = origin.classifier
    override val arguments: List<KTypeProjection>
        get() = origin.arguments
    override val isMarkedNullable: Boolean
        get() = origin.isMarkedNullable
    override val annotations: List<Annotation>
        get() = origin.annotations

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        // A non-wrapper other gives a null origin, which never equals this non-null origin, so it
        // returns false.
        if (origin != (other as? KTypeWrapper)?.origin) return false

        val thisClassifier = classifier
        if (thisClassifier is KClass<*>) {
            val otherClassifierJavaClass = (other as? KType)?.classifier as? KClass<*>
            // A classifier that is not a class yields false, so such wrappers differ even from
            // themselves.
            return thisClassifier.java == otherClassifierJavaClass?.java ?: return false
        }
        return false
    }

    /**
     * Hashes only the origin, matching the origin check that equals performs first.
     */
    override fun hashCode(): Int = origin.hashCode()
    override fun toString(): String = "KTypeWrapper: $origin"
}
