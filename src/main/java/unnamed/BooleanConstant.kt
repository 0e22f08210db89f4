/*
 * Fixed storage gate: both queries return value, ignoring the passed defaults.
 */
package unnamed

class BooleanConstant(
    val value: Boolean,
) : StorageGate {
    override fun canStore(defaultValues: DefaultValues): Boolean {
        return value
    }

    override fun canEvict(): Boolean {
        return value
    }
}
