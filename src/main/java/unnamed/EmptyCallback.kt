package unnamed

import kotlin.jvm.functions.Function0

class EmptyCallback(
    owner : FaqHostFragment,
    val config : Host.Config
) : Function0<Unit> {
    /**
     * The owner parameter is not stored; only config is kept.
     */
    override fun invoke() {
        // Only dereferences the handler, which fails when it is missing
        config.handler.javaClass
    }
}
