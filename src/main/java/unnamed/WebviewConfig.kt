/*
 * Read-only web view settings: base URL, host and URL sets, user agent, package name and
 * templates; nullable members may be absent.
 */
package unnamed

import fr.torralio.foundation.webview.model.WebviewTemplate

interface WebviewConfig {

    val baseUrl: String

    val allowedHosts: HashSet<String>

    val blockedHosts: HashSet<String>?

    val whitelistedUrls: HashSet<String>

    val jsInterfaces: HashSet<String>?

    val customUserAgent: String?

    val packageName: String

    val templates: Map<String, WebviewTemplate>?
}
