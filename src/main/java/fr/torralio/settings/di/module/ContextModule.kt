/*
 * Hands Dagger the application-level objects passed to the constructor, one @Provides method each,
 * so every injection of these types gets that same instance. Only ContextHelper is built anew on
 * each request. The injected Context is the CriApplication itself, so it lives as long as the
 * process.
 */
package fr.torralio.settings.di.module

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.evdarix.courrierinternationallemag.application.CriApplication
import dagger.Module
import dagger.Provides
import fr.torralio.embeddedcontent.EmbeddedContentManager
import javax.inject.Named
import unnamed.ContextHelper
import unnamed.DeviceInfo
import unnamed.UserSettingsService

/**
 * Context module.
 *
 * This module provides context utilities and types, which can be used by the features.
 */
@Module
@StabilityInferred(parameters = 0)
class ContextModule(
    private val application: CriApplication,
    private val accountType: String,
    private val embeddedContentManager: EmbeddedContentManager,
    private val userSettingsService: UserSettingsService,
    private val deviceInfo: DeviceInfo
) {

    @Provides
    fun getContext(): Context {
        return application
    }

    /**
     * No scope annotation, so each injection point gets its own ContextHelper.
     */
    @Provides
    fun newContextHelper(): ContextHelper {
        return ContextHelper()
    }

    @Provides
    fun getEmbeddedContentManager(): EmbeddedContentManager {
        return embeddedContentManager
    }

    /**
     * Consumers must carry the same qualifier to receive this String.
     */
    @Provides
    @Named
    fun getAccountType(): String {
        return accountType
    }

    @Provides
    fun getUserSettingsService(): UserSettingsService {
        return userSettingsService
    }

    @Provides
    fun getDeviceInfo(): DeviceInfo {
        return deviceInfo
    }

}
