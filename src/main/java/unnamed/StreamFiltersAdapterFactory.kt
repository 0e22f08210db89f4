/*
 * Supplies Moshi with StreamFiltersJsonAdapter only for unannotated List or Collection types whose
 * element type is exactly StreamFilter. It returns null in every other case, so Moshi tries its
 * other factories.
 */
package unnamed

import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.filters.adapters.StreamFiltersJsonAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as BoundValue
import com.squareup.moshi.Types as TypeUtils

internal class StreamFiltersAdapterFactory : BoundValue.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): BoundValue<*>? {
        val rawType: Class<*> = TypeUtils.getRawType(type)
        // Any qualifier annotation rules this factory out.
        if (annotations.isNotEmpty()) {
            return null
        }

        val isList = rawType == List::class.java || rawType == Collection::class.java
        if (!isList) {
            return null
        }

        // A raw List has no element type to check.
        if (type !is ParameterizedType) {
            return null
        }

        val elementType = type.actualTypeArguments[0]
        // The element type is compared by exact equality, so a wildcard or a subtype element
        // yields null.
        if (elementType == StreamFilter::class.java) {
            return StreamFiltersJsonAdapter(moshi)
        }

        return null
    }
}
