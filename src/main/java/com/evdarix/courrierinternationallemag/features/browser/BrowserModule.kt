/*
 * Binds the custom browser's interface types to concrete classes and derives a named, nullable
 * regex from the customBrowser section of the app configuration.
 */
package com.evdarix.courrierinternationallemag.features.browser

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration

import dagger.Module
import dagger.Provides

import fr.torralio.configuration.ConfManager

import javax.inject.Named

import unnamed.CustomBrowserInterface
import unnamed.DeepLinkHandler as CustomBrowserInterfaceImpl
import unnamed.CustomBrowserStyles
import unnamed.DefaultProvider
import unnamed.RegexHelper

@Module
class BrowserModule {

    /**
     * Exposes the injected DeepLinkHandler instance as the CustomBrowserInterface, so consumers of
     * the interface get that class.
     */
    @Provides
    fun provideBrowser(browserInterface: CustomBrowserInterfaceImpl): CustomBrowserInterface {
        return browserInterface
    }

    @Provides
    fun provideCustomBrowserStyles(customBrowserStyles: DefaultProvider): CustomBrowserStyles =
        customBrowserStyles

    /**
     * Unscoped, so the configuration is read again at each injection. Without a customBrowser
     * section, null is handed to RegexHelper.toRegex, and the return type allows a null Regex,
     * which consumers must handle.
     */
    @Provides
    @Named(HANDLE_ACTION_ALLOWED_DOMAINS)
    fun provideHandleActionAllowedDomainsRegex(confManager: ConfManager<Configuration>): Regex? {
        return RegexHelper.toRegex(
            confManager.conf.customBrowser
                ?.handleActionAllowedDomains
        )
    }

    companion object {
        /** Names the allowed-domains regex the custom browser's action handler is given. */
        const val HANDLE_ACTION_ALLOWED_DOMAINS = "handleActionAllowedDomains"
    }
}
