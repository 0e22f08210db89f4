package unnamed

import java.util.ArrayList

/**
 * Stores application specific info.
 */
data class AndroidApplicationInfo(
        val packageName: String,
        val versionName: String,
        val appBuildVersion: String,
        val deviceManufacturer: String,
        val currentProcessDetails: ProcessDetails,
        val appProcessDetails: ArrayList<ProcessDetails>
)
