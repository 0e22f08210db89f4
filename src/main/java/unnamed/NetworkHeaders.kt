/*
 * Immutable multi-valued header map built through Builder, whose add and cacheControl lower-case
 * names so that lookups such as contentType use lower-case keys.
 */
package unnamed

public data class NetworkHeaders(public val data: Map<String, List<String>>) {
    public companion object {
        @JvmField
        public val EMPTY: NetworkHeaders = Builder().build()
    }

    /**
     * When a header repeats, the last value wins.
     */
    public inline val contentType: String?
        get() = data["Content-Type".lowercase()]?.lastOrNull()

    public class Builder {
        private val headers: MutableMap<String, MutableList<String>> = mutableMapOf()

        public constructor()

        // Copies each value list so later adds leave the source untouched, but keys are kept as
        // given, not lower-cased.
        public constructor(headers: NetworkHeaders) {
            headers.data.forEach { (key, values) ->
                this.headers[key] = values.toMutableList()
            }
        }

        public fun build(): NetworkHeaders = NetworkHeaders(headers.toMap())

        public fun add(name: String, value: String) {
            headers.getOrPut(name.lowercase()) { mutableListOf() }.add(value)
        }

        // Replaces any earlier Cache-Control values instead of appending.
        public fun cacheControl(value: String) {
            headers["Cache-Control".lowercase()] = mutableListOf(value)
        }
    }
}
