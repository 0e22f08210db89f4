/*
 * Records the device's country code in key-value storage, together with where it came from: SIM,
 * mobile network or locale. start launches updateDeviceRegion on an I/O coroutine, which picks a
 * country and passes it to saveDeviceRegion. saveDeviceRegion compares the new source with the
 * stored one and writes both values only when the new source ranks at least as high.
 * getDeviceRegionCode reads the stored code, or null when none is found.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.DefaultStorageService as StorageService
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class ServiceImpl
@Inject
constructor(
    val context: Context,
    val defaultStorageService: StorageService,
    dispatcher: AppDispatchers
) : DeviceRegionService {
    // The fresh Job makes every coroutine launched by start a child of this one job. The io
    // dispatcher keeps the telephony and storage calls off the calling thread.
    val coroutineContext: CoroutineContext = dispatcher.io + Job()

    override fun start() {
        // Returns at once; the lookup and the save run later on the coroutine.
        CoroutineScope(coroutineContext).launch { updateDeviceRegion() }
    }

    /**
     * Saves the country of the SIM, else of the mobile network, else of the locale (upper-case ISO
     * code); saveDeviceRegion decides whether it replaces the stored one.
     */
    private fun updateDeviceRegion() {
        // The safe cast gives null when the service is unavailable, which makes both telephony
        // countries null and leaves only the locale.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val simCountry = telephonyManager?.simCountryIso
        val networkCountry = telephonyManager?.networkCountryIso
        val localeCountry = Locale.getDefault().country
        // Example: an empty SIM country and a network country of "fr" save "FR" as NETWORK; if all
        // three are empty, nothing is saved.
        when {
            !simCountry.isNullOrEmpty() -> saveDeviceRegion(simCountry.uppercase(Locale.ROOT), RegionSource.SIM)
            !networkCountry.isNullOrEmpty() -> saveDeviceRegion(networkCountry.uppercase(Locale.ROOT), RegionSource.NETWORK)
            localeCountry.isNotEmpty() -> saveDeviceRegion(localeCountry.uppercase(Locale.ROOT), RegionSource.LOCALE)
        }
    }

    override fun getDeviceRegionCode(): String? {
        // The default null is returned when the key is absent.
        return defaultStorageService.get(
            StorageKeys.join(defaultStorageService.getPrefix(), DEVICE_REGION_CODE_KEY),
            null,
            String::class
        )
    }

    fun saveDeviceRegion(
        deviceRegionCode: String,
        deviceRegionType: RegionSource
    ) {
        // Despite its name, this holds the stored source name, not the code; null means nothing
        // has been saved yet.
        val deviceRegionCodeBefore = defaultStorageService.get(
            StorageKeys.join(defaultStorageService.getPrefix(), DEVICE_REGION_TYPE_KEY),
            null,
            String::class
        )
        // Nothing is stored yet, so the first value is written whatever its source.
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
                // valueOf throws IllegalArgumentException for a name that is not a RegionSource,
                // and the catch below handles it.
                val deviceRegionTypeBefore = RegionSource.valueOf(deviceRegionCodeBefore)
                // The precedence is SIM over NETWORK over LOCALE, and an equal source replaces the
                // stored value. Since there is no else branch, a weaker source writes nothing; for
                // example, NETWORK writes nothing when SIM is stored.
                when {
                    // A SIM value always replaces the stored one, including an earlier SIM value.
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
                // An unreadable stored source is logged and then overwritten with the new value.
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

    // The precedence lives in the when branches of saveDeviceRegion, not in this declaration
    // order. Names are stored as strings, so renaming a constant sends older stored values into
    // the catch branch.
    enum class RegionSource {
        SIM,
        NETWORK,
        LOCALE
    }
}

/** The key prefix of the storage (the interface's prefix property, read as the callers call it). */
private fun StorageService.getPrefix(): String = getDefaultsKeyPrefix()
