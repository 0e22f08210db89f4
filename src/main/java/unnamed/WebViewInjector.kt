/*
 * One transformation: HTML in, the same HTML with the app values added out.
 */
package unnamed

/**
 * Adds values the web content reads (the application vars) to an HTML document before a web view loads it.
 */
interface WebViewInjector {
    fun injectAppVars(html: String): String
}
