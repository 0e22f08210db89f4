/*
 * Answers the CMP library's configuration questions from the app's current configuration, user
 * settings, device info and analytics. Each configuration-backed getter reads confManager.conf on
 * access, so a new configuration shows up without rebuilding this object. Missing cmp fields fall
 * back to inactive, version 2 and fixed timeouts. Web resource requests and analytics events are
 * handed to the injected interceptor and analytics service.
 */
package com.evdarix.courrierinternationallemag.features.cmp

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.samskivert.mustache.Mustache

import fr.torralio.cmp.CmpModuleConfiguration
import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.webview.model.WebviewTemplate

import javax.inject.Inject

import unnamed.nightModeToClassName
import unnamed.webviewNightModeToClassName
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.DebugSettingsService
import unnamed.DeviceInfo
import unnamed.UserSettingsService
import unnamed.WebViewRequestInterceptor
import unnamed.fromName
import unnamed.fromNavigationInfo

class CriCmpModuleConfiguration @Inject constructor(
    private val confManager: ConfManager<Configuration>,
    private val analytics: Analytics,
    private val localResourcesUriHandler: WebViewRequestInterceptor,
    private val debugSettingsService: DebugSettingsService,
    private val userSettingsService: UserSettingsService,
    private val deviceInfo: DeviceInfo
) : CmpModuleConfiguration {

    override val active: Boolean
        get() = confManager.conf.cmp?.active ?: false

    override val iabSdkId: Int?
        get() = confManager.conf.cmp?.iabSdkId

    override val iabSdkVersion: Int?
        get() = confManager.conf.cmp?.iabSdkVersion

    override val nightModeToClassName: String
        get() = userSettingsService.nightModeToClassName

    /**
     * Always null; unlike the getters around it, it is not taken from the configuration.
     */
    override val protectedMediaIdAllowedDomains: String? = null

    override val textSizeClazz: String
        get() = userSettingsService.getCurrentTheme().clazz

    /**
     * Falls back to version 2 when the cmp section or its version is absent.
     */
    override val version: Int
        get() = confManager.conf.cmp?.version ?: 2

    override val webViewBaseUrl: String
        get() = confManager.conf.application?.baseUrl
            ?: "https://cmp.publisher.example"

    override val webViewJSInterfaceName = "LMDAndroid"

    override val webViewTemplates: Map<String, WebviewTemplate>?
        get() = confManager.conf.templates

    override val webviewNightModeToClassName: String
        get() = userSettingsService.webviewNightModeToClassName

    override val webviewReadyTimeout: Double?
        get() = confManager.conf.webviews?.readyTimeOut

    /**
     * The same fallback value serves denyDisplayTimeout below when the configuration omits it.
     */
    override val displayTimeout: Double
        get() = confManager.conf.cmp?.displayTimeout ?: 33696000.0

    override val delayWebViewsRendering: Boolean
        get() = false

    override val denyDisplayTimeout: Double
        get() = confManager.conf.cmp?.denyDisplayTimeout ?: 33696000.0

    override fun compileCmpContentUrl(cmpModuleScreen: CmpModuleScreen) =
        confManager.conf.cmp?.let {
            it.bootstrapUrl?.let { preUrl ->
                val adaptedPreUrl = if (!deviceInfo.isProductionBuild()) {
                    Uri.parse(preUrl).buildUpon().appendQueryParameter("gdpr_debug", "").toString()
                } else {
                    preUrl
                }
                Mustache.compiler().defaultValue("").compile(adaptedPreUrl).execute(
                    mapOf(
                        Pair("module", cmpModuleScreen.rawValue)
                    )
                )
            }
        }

    override fun handleWebResource(
        context: Context,
        url: Uri,
        webResourceResponse: WebResourceResponse?
    ): WebResourceResponse? {
        // The interceptor gets the fixed "cri-resource" key and the response the library already
        // has, and its result is returned unchanged.
        return localResourcesUriHandler.interceptRequest(
            context,
            "cri-resource",
            url,
            webResourceResponse
        )
    }

    /**
     * A null source name yields null without calling fromName.
     */
    override fun mapToSource(source: String?) = source?.fromName

    override fun trackEvent(analyticsEvent: AnalyticsEvent, analyticsSource: AnalyticsSource?) {
        analytics.trackEvent(analyticsEvent, analyticsSource)
    }

    override fun mapToSource(navigationInfo: NavigationInfo): AnalyticsSource? {
        return navigationInfo.fromNavigationInfo
    }
}
