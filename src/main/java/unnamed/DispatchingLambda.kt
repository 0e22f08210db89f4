package unnamed

/**
 * Function that runs one of several handlers, chosen by [caseId].
 */
class DispatchingLambda(
    val target: Any,
    val caseId: Int,
) : Function0<Any?> {
    /**
     * Case 0 returns Unit; any other case returns whether the current state is set.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            (target as GatedInvoker).invoke()
            Unit
        }
        else -> { (target as GestureViewModel).getCurrentState() != null }
    }
}
