/*
 * Lets Moshi read and write ElementColor values with ElementColorAdapter.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.adapter.ElementColorAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.torralio.foundation.element.ElementColor
import java.lang.reflect.Type

/**
 * Serves ElementColorAdapter for ElementColor; any other type gets null so Moshi tries the next
 * factory.
 */
class ElementColorAdapterFactory : JsonAdapter.Factory {
    /**
     * Compares the raw class exactly, so subclasses are not covered. Any qualifier annotation
     * makes it return null, so another adapter can take that request.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (annotations.isEmpty() && Types.getRawType(type) == ElementColor::class.java) ElementColorAdapter() else null
}
