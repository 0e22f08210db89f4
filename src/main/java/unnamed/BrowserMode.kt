/*
 * Lists browser modes, each with a fixed lowercase string identifier.
 */
package unnamed

enum class BrowserMode(
    val modeStr: String
) {
    WEB_VIEW("webview"),
    INTERNAL_BROWSER("internal-browser"),
    CUSTOM_BROWSER("custom-browser"),
    EXTERNAL_BROWSER("external-browser");
}
