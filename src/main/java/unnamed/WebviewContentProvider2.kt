/*
 * Pairs a nullable content getter with start, which begins the load.
 */
package unnamed

import fr.torralio.foundation.webview.model.WebviewContent

/**
 * Gives the web subscription screen its embedded content (the "subscription-webview" source) and
 * starts loading it.
 */
interface WebviewContentProvider2 {
    fun get(): WebviewContent?

    fun start()
}
