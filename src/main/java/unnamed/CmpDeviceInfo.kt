/*
 * Injectable data holder that pairs a DeviceInfo with a CmpService.
 */
package unnamed

import javax.inject.Inject

data class CmpDeviceInfo @Inject constructor(
    val deviceInfo: DeviceInfo,
    val cmpService: CmpService
)
