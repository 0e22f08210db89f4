package unnamed

import kotlin.jvm.JvmField

/**
 * A map of immutable, typed values.
 */
data class Extras(private val data: Map<ExtrasKey<*>, Any?>) {

    companion object Defaults {
        /**
         * Shared empty instance built once from a fresh builder.
         */
        @JvmField val EMPTY: Extras = MutableExtras().build()
    }

    /**
     * A typed key for values held in [Extras].
     */
    class ExtrasKey<T>(val value: T) {
        companion object
    }

    /**
     * A mutable version of [Extras].
     */
    class MutableExtras() {
        /**
         * Copies entries into a new map, so later builder changes don't affect the source map.
         */
        constructor(initialExtras: Map<ExtrasKey<*>, Any?>) : this() {
            data.putAll(initialExtras)
        }
        internal constructor(initialExtras: Extras) : this() {
            data.putAll(initialExtras.data)
        }
        private val data = mutableMapOf<ExtrasKey<*>, Any?>()

        /** Builds a copy of this [MutableExtras] as immutable [Extras]. */
        fun build() = Extras(data.toMap())
    }
}
