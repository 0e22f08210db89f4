/*
 * Base type whose equality, hash and text all come from getCacheKey alone, so two transformations
 * with the same key are equal even across subclasses.
 */
package unnamed

abstract class Transformation {

    abstract fun transform(): Any?
    final override fun equals(other: Any?): Boolean {
        return this === other || other is Transformation && this.getCacheKey() == other.getCacheKey()
    }

    final override fun hashCode(): Int {
        return this.getCacheKey().hashCode()
    }

    final override fun toString(): String {
        return "Transformation(cacheKey=${this.getCacheKey()})"
    }

    abstract fun getCacheKey(): String

}
