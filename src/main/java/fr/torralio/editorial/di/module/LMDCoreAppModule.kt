/*
 * Brings app-level objects built outside Dagger into the graph: each constructor argument is
 * returned unchanged by a matching @Provides method, so every request for one of those types gets
 * the same instance. Only the ConfigurationProvider binding creates an object. The module must be
 * handed to the component builder already constructed.
 */
package fr.torralio.editorial.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import fr.torralio.embeddedcontent.EmbeddedContentManager
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.EventSubscriber as ConfigHolder
import unnamed.CoroutinesDispatcherProvider as ConfigurationProvider
import unnamed.DefaultStorageService
import unnamed.AppLaunchInfoHelper
import unnamed.ErrorBuilder
import unnamed.WebViewRequestInterceptor
import com.squareup.moshi.Moshi
import unnamed.WebviewActionHistoryHandler
import unnamed.DeviceInfo

@Module
class LMDCoreAppModule(
    private val context: Context,
    private val embeddedContentManager: EmbeddedContentManager,
    private val appLaunchInfoHelper: AppLaunchInfoHelper,
    private val appVisibilityHelper: AppVisibilityHelper,
    private val errorBuilderHelper: ErrorBuilder,
    private val pagerVisibilityManager: ConfigHolder,
    private val localResourcesUriHandler: WebViewRequestInterceptor,
    private val moshi: Moshi,
    private val defaultStorageService: DefaultStorageService,
    private val webviewActionHistoryHandler: WebviewActionHistoryHandler,
    private val deviceInfo: DeviceInfo
) {

    /**
     * This binding has no scope, so each injection point gets a fresh ConfigurationProvider, which
     * is the CoroutinesDispatcherProvider type under its import alias; consumers share nothing
     * through it.
     */
    @Provides
    fun createOperations(): ConfigurationProvider {
        return ConfigurationProvider()
    }

    @Provides
    fun getLocalResourcesUriHandler(): WebViewRequestInterceptor {
        return localResourcesUriHandler
    }

    /**
     * Bound by the Moshi type; anything injecting Moshi gets this constructor value.
     */
    @Provides
    fun getMoshi(): Moshi {
        return moshi
    }

    @Provides
    fun getAppLaunchInfoHelper(): AppLaunchInfoHelper {
        return appLaunchInfoHelper
    }

    @Provides
    fun getAppVisibilityHelper(): AppVisibilityHelper {
        return appVisibilityHelper
    }

    /**
     * Returns the Context passed in; every Context injection resolves to this unqualified binding,
     * so adding another Context provider to the same component would cause a duplicate binding
     * error.
     */
    @Provides
    fun getContext(): Context {
        return context
    }

    @Provides
    fun getDefaultStorageService(): DefaultStorageService {
        return defaultStorageService
    }

    @Provides
    fun getDeviceInfo(): DeviceInfo {
        return deviceInfo
    }

    @Provides
    fun getEmbeddedContentManager(): EmbeddedContentManager {
        return embeddedContentManager
    }

    @Provides
    fun getErrorBuilderHelper(): ErrorBuilder {
        return errorBuilderHelper
    }

    /**
     * ConfigHolder is the import alias of EventSubscriber, so this binds EventSubscriber.
     */
    @Provides
    fun getPagerVisibilityManager(): ConfigHolder {
        return pagerVisibilityManager
    }

    @Provides
    fun getWebviewActionHistoryHandler(): WebviewActionHistoryHandler {
        return webviewActionHistoryHandler
    }
}
