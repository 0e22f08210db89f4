package unnamed

object WebviewScriptBuilder {

    /**
     * Constructs a JavaScript snippet that calls `window.lmd.setWebviewState` when it is defined.
     *
     * @param param webview state.
     * @param isLoading boolean value passed along with the state.
     * @return [String] JavaScript snippet.
     */
    fun buildSetWebviewStateScript(param: String, isLoading: Boolean): String =
        """
        if (typeof (window.lmd || {}).setWebviewState === 'function') {
            window.lmd.setWebviewState('$param', ${if (isLoading) "true" else "false"});
        }
    """
}
