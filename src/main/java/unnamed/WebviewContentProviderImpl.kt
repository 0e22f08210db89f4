/*
 * Provides webview content by forwarding get and start to an injected result source.
 */
package unnamed

import fr.torralio.foundation.webview.model.WebviewContent
import javax.inject.Inject

internal class WebviewContentProviderImpl @Inject constructor(
    private val embeddedContentBaseService: ResultSource<WebviewContent>,
    settingsConfiguration: SettingsConfiguration
) : WebviewContentProvider2 {

    /**
     * Binds the source to WebviewContent under the key "subscription-webview" during construction,
     * before get() or start() can be called.
     */
    init {
        embeddedContentBaseService.bindService(WebviewContent::class.java, "subscription-webview")
    }

    override fun get(): WebviewContent? = embeddedContentBaseService.get()

    override fun start() = embeddedContentBaseService.start()
}
