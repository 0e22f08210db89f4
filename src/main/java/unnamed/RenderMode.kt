package unnamed

/**
 * Rendering mode of a view.
 */
enum class RenderMode {
    /** Native rendering. */
    NATIVE,

    /** Rendering in a webview. */
    WEBVIEW;

    /**
     * Maps the current [RenderMode] to its analytics value.
     * The webview is reported as `top` and the native mode as `options`.
     */
    fun toAnalyticsValue(): String = when (this) {
        // These strings are the reported values. Analytics sees options and top, not the enum
        // names.
        NATIVE -> "options"
        WEBVIEW -> "top"
    }
}
