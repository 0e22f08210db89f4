/*
 * Builds an IE from a serial name and enum values; a also fills a GE sized to the values and
 * stores it in the result's b, while b does neither.
 */
package unnamed

import java.util.ArrayList

object JE {
    @JvmStatic
    @PublishedApi
    internal fun a(
        serialName: String,
        values: Array<Enum<*>>,
        names: Array<String>,
        entryAnnotations: Array<Array<Annotation>>
    ): IE<Enum<*>> {
        val descriptor = GE(serialName, values.size)
        values.forEachIndexed { i, enum ->
            descriptor.j(names.getOrNull(i) ?: enum.name, false)
            // Each annotation goes into the list at f[d], which is created on first use; a missing
            // annotation row adds nothing.
            entryAnnotations.getOrNull(i)?.forEach { annotation ->
                val currentIndex = descriptor.d
                val annotations =
                    descriptor.f[currentIndex]
                        ?: ArrayList<Annotation>(1).also { list ->
                            descriptor.f[currentIndex] = list
                        }
                annotations.add(annotation)
            }
        }
        val serializer = IE(serialName, values)
        serializer.b = descriptor
        return serializer as IE<Enum<*>>
    }

    @JvmStatic
    @PublishedApi
    internal fun b(
        serialName: String,
        values: Array<Enum<*>>
    ): IE<Enum<*>> {
        return IE(serialName, values)
    }
}
