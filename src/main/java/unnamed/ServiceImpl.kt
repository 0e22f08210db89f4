package unnamed

import android.content.Context
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

internal class ServiceImpl
@Inject
constructor(
    val context: Context,
    val defaultStorageService: StorageService,
    dispatcher: AppDispatchers
) : DeviceRegionService {
    // Coroutines launched by start() run on the io dispatcher from AppDispatchers.
    val coroutineContext: CoroutineContext = dispatcher.io + CoroutineContextFactory.newJob()

    override fun start() {
        CoroutineLauncher.launch(
            scope = CoroutineScopes.createScope(coroutineContext),
            block = DeviceRegionUpdateTask(this, null)
        )
    }

    override fun getDeviceRegionCode(): String? {
        return defaultStorageService.get(
            StorageKeys.join(defaultStorageService.getPrefix(), DEVICE_REGION_CODE_KEY),
            null,
            String::class
        )
    }

    // Keeps or replaces the stored region by source. SIM always replaces. NETWORK replaces only a
    // stored NETWORK or LOCALE. LOCALE replaces only a stored LOCALE. So a stored SIM is replaced
    // only by another SIM. For example, with SIM stored, an incoming NETWORK code writes nothing.
    fun saveDeviceRegion(
        deviceRegionCode: String,
        deviceRegionType: RegionSource
    ) {
        val deviceRegionCodeBefore = defaultStorageService.get(
            StorageKeys.join(defaultStorageService.getPrefix(), DEVICE_REGION_TYPE_KEY),
            null,
            String::class
        )
        // With no type stored yet, the first region is saved whatever its source.
        if (deviceRegionCodeBefore == null) {
            StorageWriter.putBundleValue(
                defaultStorageService,
                defaultStorageService.getPrefix() + DEVICE_REGION_TYPE_KEY,
                deviceRegionType.name
            )
            StorageWriter.putBundleValue(
                defaultStorageService,
                defaultStorageService.getPrefix() + DEVICE_REGION_CODE_KEY,
                deviceRegionCode
            )
        } else {
            try {
                // A stored string that is not a RegionSource name makes valueOf throw
                // IllegalArgumentException. The catch below then overwrites both values.
                val deviceRegionTypeBefore = RegionSource.valueOf(deviceRegionCodeBefore)
                // There is no else branch, so when no case matches, the stored type and code stay
                // as they were.
                when {
                    deviceRegionType == RegionSource.SIM -> {
                        StorageWriter.putBundleValue(
                            defaultStorageService,
                            defaultStorageService.getPrefix() + DEVICE_REGION_TYPE_KEY,
                            deviceRegionType.name
                        )
                        StorageWriter.putBundleValue(
                            defaultStorageService,
                            defaultStorageService.getPrefix() + DEVICE_REGION_CODE_KEY,
                            deviceRegionCode
                        )
                    }

                    deviceRegionType == RegionSource.NETWORK && (
                            deviceRegionTypeBefore == RegionSource.NETWORK || deviceRegionTypeBefore == RegionSource.LOCALE
                            ) -> {
                        StorageWriter.putBundleValue(
                            defaultStorageService,
                            defaultStorageService.getPrefix() + DEVICE_REGION_TYPE_KEY,
                            deviceRegionType.name
                        )
                        StorageWriter.putBundleValue(
                            defaultStorageService,
                            defaultStorageService.getPrefix() + DEVICE_REGION_CODE_KEY,
                            deviceRegionCode
                        )
                    }

                    deviceRegionType == RegionSource.LOCALE && deviceRegionTypeBefore == RegionSource.LOCALE -> {
                        StorageWriter.putBundleValue(
                            defaultStorageService,
                            defaultStorageService.getPrefix() + DEVICE_REGION_TYPE_KEY,
                            deviceRegionType.name
                        )
                        StorageWriter.putBundleValue(
                            defaultStorageService,
                            defaultStorageService.getPrefix() + DEVICE_REGION_CODE_KEY,
                            deviceRegionCode
                        )
                    }
                }
            } catch (e: Exception) {
                // After logging, the new type and code are written, the same as on first save.
                Logger.error(e)
                StorageWriter.putBundleValue(
                    defaultStorageService,
                    defaultStorageService.getPrefix() + DEVICE_REGION_TYPE_KEY,
                    deviceRegionType.name
                )
                StorageWriter.putBundleValue(
                    defaultStorageService,
                    defaultStorageService.getPrefix() + DEVICE_REGION_CODE_KEY,
                    deviceRegionCode
                )
            }
        }
    }

    companion object {
        private const val DEVICE_REGION_CODE_KEY = ".foundation.device_region_code"
        private const val DEVICE_REGION_TYPE_KEY = ".foundation.device_region_type"
    }

    enum class RegionSource {
        SIM,
        NETWORK,
        LOCALE
    }
}
