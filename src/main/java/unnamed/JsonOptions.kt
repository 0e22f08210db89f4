/*
 * Moshi consults the factory for each type it needs an adapter for; returning null lets the next
 * factory answer.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.foundation.illustration.ReusableIllustrationJsonAdapter
import java.lang.reflect.Type

/**
 * The factory ParserModule registers for illustrations: serves ReusableIllustrationJsonAdapter for
 * the raw type ReusableIllustration and nothing else.
 */
class JsonOptions : JsonAdapter.Factory {
    /**
     * The raw-type test matches parameterized forms of ReusableIllustration but not subclasses. It
     * ignores annotations and builds a new adapter on each call.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (Types.getRawType(type) == ReusableIllustration::class.java) ReusableIllustrationJsonAdapter(moshi) else null
}
