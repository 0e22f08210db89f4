/*
 * Forwards each request to CustomBrowserModule and asks the module again on every call, rather
 * than keeping results.
 */
package unnamed

import fr.torralio.browser.di.CustomBrowserModule

/**
 * Custom browser component, written by hand like AppComponentImpl: holds the modules CriApplication
 * builds and hands out what they provide to the in-app browser.
 */
class CustomBrowserComponentImpl(
    private val customBrowserModule: CustomBrowserModule,
) {
    fun customBrowserInterface() = customBrowserModule.provideCustomBrowserInterface()
    fun customBrowserStyles() = customBrowserModule.provideCustomBrowserStyles()
    fun errorBuilderHelper() = customBrowserModule.provideErrorBuilderHelper()
    /**
     * The browser is built from the error helper and browser interface obtained through the
     * functions above at that moment, not from a stored pair.
     */
    fun customBrowser() = customBrowserModule.provideCustomBrowser(errorBuilderHelper(), customBrowserInterface())
}
