/*
 * Internal Dagger module for the magazine feature. It exposes TwipeConfigurationProvider as
 * AppSettingsSource and builds a ReplicaDownloadManager, bound as MainActivityListener, from the
 * context, that settings source, DeviceInfo and a Consentable.
 */
package com.evdarix.courrierinternationallemag.features.magazine

import android.content.Context
import dagger.Module
import dagger.Provides
import unnamed.AppSettingsSource
import unnamed.Consentable
import unnamed.DeviceInfo
import unnamed.MainActivityListener
import unnamed.ReplicaDownloadManager
import unnamed.TwipeConfigurationProvider

@Module
internal class MagazineModule {

    @Provides
    internal fun provideMagazineConfiguration(configuration: TwipeConfigurationProvider): AppSettingsSource = configuration

    /**
     * ReplicaDownloadManager receives the AppSettingsSource bound above, so changing
     * provideMagazineConfiguration also changes the settings this manager runs with.
     */
    @Provides
    internal fun provideMagazineService(
        context: Context,
        magazineConfiguration: AppSettingsSource,
        deviceInfo: DeviceInfo,
        errorBuilderHelper: Consentable,
    ): MainActivityListener {
        return ReplicaDownloadManager(
            context,
            magazineConfiguration,
            deviceInfo,
            errorBuilderHelper
        )
    }

}
