/*
 * Holds an optional browser component and turns it into a PDF downloader supplier. A missing
 * component is reported only when dependencies is first read.
 */
package unnamed

import javax.inject.Provider

/**
 * Injection of the custom browser fragment: its dependencies come from the app's
 * [CustomBrowserComponentImpl], the PDF downloader from a provider asked on each attach. Built
 * empty, as the generated builder is (`CustomBrowserFragmentInjector(0)`), or for a component.
 */
class CustomBrowserFragmentInjector(private val component: CustomBrowserComponentImpl?) {
    /**
     * The int is ignored and the component is always left null, so dependencies throws until an
     * instance built with a component is used.
     */
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this(null)

    /**
     * Throws IllegalStateException with the given message when the injector has no component.
     */
    val dependencies: CustomBrowserComponentImpl
        get() = checkNotNull(component) { "CustomBrowserComponent not set" }

    /**
     * The provider reads dependencies lazily on each get(), so construction never fails and each
     * get() asks the component for a browser again.
     */
    val pdfDownloaderProvider: Provider<PdfDownloader> = Provider { dependencies.customBrowser() }
}
