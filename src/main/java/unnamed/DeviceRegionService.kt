/*
 * A caller runs start() before expecting a code.
 */
package unnamed

/**
 * The device's region code (from the SIM, the network or the locale), detected in the background
 * and kept in storage (ServiceImpl).
 */
interface DeviceRegionService {
    /**
     * Starts detecting the region and stores what it finds.
     */
    fun start()

    /**
     * May return null, so callers must handle a missing code.
     */
    fun getDeviceRegionCode(): String?
}
