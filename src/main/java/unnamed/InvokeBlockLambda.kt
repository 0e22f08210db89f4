/*
 * Wraps an ActionBlock as a no-argument Kotlin function that runs it.
 */
package unnamed

class InvokeBlockLambda(
    val block: ActionBlock,
) : Function0<Unit> {
    override fun invoke() {
        block.invoke()
    }
}
