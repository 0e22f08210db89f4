/*
 * Dagger bindings for app-wide services: most providers hand back an injected implementation under
 * an interface type, while a few construct their object from the Context or a no-argument
 * constructor. None carries a scope annotation, so unless an implementation class is scoped
 * itself, each injection point gets a new instance. Some bindings feed others within the module,
 * such as the AppRepository that provideContactDataRepository consumes.
 */
package com.evdarix.courrierinternationallemag.di.module

import android.content.Context
import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager
import com.evdarix.courrierinternationallemag.application.services.AppWorkflowManager
import com.evdarix.courrierinternationallemag.application.services.AppWorkflowManagerImpl
import dagger.Module
import dagger.Provides
import unnamed.DeviceInfo as AnalyticsTracker
import unnamed.AppLaunchInfoHelper
import unnamed.AppLaunchSourceServiceImpl
import unnamed.AppRepository
import unnamed.ContactDataConfigurationImpl as AppSettings
import unnamed.BundleStateStore
import unnamed.PagerVisibilityManagerImpl as ClockImpl
import unnamed.EventSubscriber as ConfigHolder
import unnamed.CoroutinesDispatcherProvider as ConfigurationProvider
import unnamed.ContactDataRepositoryImpl
import unnamed.DeviceRegionService
import unnamed.IdentifiedContent
import unnamed.NotificationService
import unnamed.WebviewServiceConfiguration as RawObject
import unnamed.ServiceImpl
import unnamed.SessionServiceImpl
import unnamed.StateSaver
import unnamed.StringTransformer
import unnamed.WebConfigurationImpl
import unnamed.WebFontInterceptor
import unnamed.WebViewRequestInterceptor
import unnamed.WebviewService
import unnamed.WebviewServiceConfigurationImpl
import unnamed.WebviewStorage
import unnamed.WebviewStorageImpl
import unnamed.WebViewPool as WrappingFactory

@Module
class AppModule {

    /**
     * Wraps the injected AppLaunchSourceManager in a new AppLaunchSourceServiceImpl to supply
     * AppLaunchInfoHelper.
     */
    @Provides
    fun provideAppLaunchSourceService(
        appLaunchSourceManager: AppLaunchSourceManager
    ): AppLaunchInfoHelper =
        AppLaunchSourceServiceImpl(appLaunchSourceManager)

    @Provides
    fun provideAppWorkflowManager(
        appWorkflowManagerImpl: AppWorkflowManagerImpl
    ): AppWorkflowManager = appWorkflowManagerImpl

    /**
     * Binding AppRepository here is what lets provideContactDataRepository below receive its
     * contactDataConfiguration parameter.
     */
    @Provides
    fun provideContactDataConfiguration(configuration: AppSettings): AppRepository = configuration

    @Provides
    fun provideContactDataRepository(
        context: Context,
        contactDataConfiguration: AppRepository
    ): StringTransformer =
        ContactDataRepositoryImpl(
            context,
            contactDataConfiguration
        )

    /**
     * Constructs ConfigurationProvider with its no-argument constructor; no other dependency is
     * involved.
     */
    @Provides
    fun provideEmptyService(): ConfigurationProvider = ConfigurationProvider()

    @Provides
    fun provideNotificationService(serviceImpl: ServiceImpl): DeviceRegionService = serviceImpl

    /**
     * Builds AnalyticsTracker from the Context on every request instead of taking an injected
     * instance.
     */
    @Provides
    fun provideTypographyConfiguration(context: Context): AnalyticsTracker =
        AnalyticsTracker(context)

    /**
     * WebFontInterceptor is the implementation handed to anything that asks for
     * WebViewRequestInterceptor.
     */
    @Provides
    fun provideDefaultPreferences(): WebViewRequestInterceptor = WebFontInterceptor()

    @Provides
    fun provideSessionService(serviceImpl: SessionServiceImpl): NotificationService = serviceImpl

    @Provides
    fun provideClock(): ConfigHolder = ClockImpl()

    @Provides
    fun provideSavedInstanceDataRepository(savedInstanceDataRepository: BundleStateStore): StateSaver =
        savedInstanceDataRepository

    @Provides
    fun provideWebConfiguration(configuration: WebConfigurationImpl): IdentifiedContent = configuration

    @Provides
    fun provideWebviewStorage(context: Context): WebviewStorage {
        return WebviewStorageImpl(context)
    }

    /**
     * The injected object is returned as WebviewService, so Dagger must be able to build
     * WrappingFactory from its own bindings.
     */
    @Provides
    fun provideWebviewService(webviewServiceImpl: WrappingFactory): WebviewService {
        return webviewServiceImpl
    }

    @Provides
    fun provideWebviewServiceConfiguration(webviewServiceConfigurationImpl: WebviewServiceConfigurationImpl): RawObject {
        return webviewServiceConfigurationImpl
    }
}
