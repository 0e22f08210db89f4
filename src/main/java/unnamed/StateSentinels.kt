/*
 * Provides shared marker instances, each an AngleBracketWrapper labelled with its field name.
 */
package unnamed

object StateSentinels {
    init {
        // Reading MARKER loads NoopFunction3, whose companion initializer builds one instance when
        // StateSentinels initializes.
        NoopFunction3.MARKER
    }

    @JvmField val STATE_REG = AngleBracketWrapper("STATE_REG")
    @JvmField val STATE_COMPLETED = AngleBracketWrapper("STATE_COMPLETED")
    @JvmField val STATE_CANCELLED = AngleBracketWrapper("STATE_CANCELLED")

    @JvmField val NO_RESULT = AngleBracketWrapper("NO_RESULT")

    @JvmField val PARAM_CLAUSE_0 = AngleBracketWrapper("PARAM_CLAUSE_0")

    class NoopFunction3 : Function3<Any?, Any?, Any?, Any?> {
        // Ignores all three arguments and always returns null.
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            return null
        }
        companion object {
            @JvmField val MARKER = 0

            init {
                NoopFunction3()
            }
        }
    }
}
