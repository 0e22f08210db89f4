package unnamed

internal class ExecuteChainLambda(
    private val request: ChainRequest,
    private val runner: ChainRunner,
    private val options: ChainOptions,
    private val listener: ChainListener,
    private val placeholder: ChainPlaceholder?
) {

    /**
     * Chain execution starts at step index 0.
     */
    public suspend operator fun invoke(): Any? {
        val steps = runner.components.steps
        // Only whether a placeholder exists is passed on, not the placeholder itself.
        val isPlaceholderCached = placeholder != null
        // The chain starts at the first step, with the request as both initial and current request
        return RequestChain(request, steps, 0, request, options, listener, isPlaceholderCached).proceed()
    }
}
