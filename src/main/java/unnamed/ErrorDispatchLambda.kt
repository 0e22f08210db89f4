package unnamed

// Coroutine block that hands the error on to its callback
fun errorDispatchBlock(
    callback: ErrorDispatchCallback,
    error: BaseError
): suspend LaunchScope.() -> Unit = {
    callback.invoke(error)
}
