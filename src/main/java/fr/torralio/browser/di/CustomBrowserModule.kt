/*
 * Dagger module exposing the styles, interface and error-builder helper passed to its constructor,
 * and building a PdfDownloader from the last two.
 */
package fr.torralio.browser.di

import dagger.Module
import dagger.Provides
import unnamed.Consentable
import unnamed.CustomBrowserInterface
import unnamed.CustomBrowserStyles
import unnamed.PdfDownloader

@Module
class CustomBrowserModule(
    private val customBrowserStyles: CustomBrowserStyles,
    private val customBrowserInterface: CustomBrowserInterface,
    private val errorBuilderHelper: Consentable
) {

    @Provides
    fun provideCustomBrowserInterface() = customBrowserInterface

    @Provides
    fun provideCustomBrowserStyles() = customBrowserStyles

    /**
     * Both arguments come from the graph; within this module they resolve to the constructor
     * values through the neighbouring providers.
     */
    @Provides
    fun provideCustomBrowser(
        errorBuilder: Consentable,
        customBrowserInterface: CustomBrowserInterface
    ) = PdfDownloader(errorBuilder, customBrowserInterface)

    @Provides
    fun provideErrorBuilderHelper(): Consentable = errorBuilderHelper
}
