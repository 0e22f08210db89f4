/*
 * Exposes application-level objects passed to the constructor as Dagger bindings, returning the
 * same instances each time. Only the Dispatcher is created anew on each request.
 */
package fr.torralio.settings.core.module

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import fr.torralio.embeddedcontent.EmbeddedContentManager
import javax.inject.Named
import unnamed.DeviceInfo
import unnamed.Dispatcher
import unnamed.UserSettingsService

@Module
class ContextModule(
    private val application: Application,
    private val accountType: String,
    private val embeddedContentManager: EmbeddedContentManager,
    private val userSettingsService: UserSettingsService,
    private val deviceInfo: DeviceInfo
) {

    @Provides
    fun provideDispatcher(): Dispatcher {
        return Dispatcher()
    }

    @Provides
    fun getDeviceInfo(): DeviceInfo {
        return deviceInfo
    }

    @Named
    @Provides
    fun getAccountType(): String {
        return accountType
    }

    @Provides
    fun getContext(): Context {
        // The Application itself serves as the Context binding.
        return application
    }

    @Provides
    fun getEmbeddedContentManager(): EmbeddedContentManager = embeddedContentManager

    @Provides
    fun getUserSettingsService(): UserSettingsService {
        return userSettingsService
    }
}
