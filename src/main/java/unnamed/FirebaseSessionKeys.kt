/*
 * Builds per-process storage key names once, on first access, from the Base64-encoded process
 * name, so separate processes never share entries.
 */
package unnamed

import android.util.Base64

internal object FirebaseSessionKeys {
    val dataKey: String
    val settingsKey: String

    init {
        val encodedProcessName = Base64.encodeToString(
            ProcessInfoHelper.getCurrentProcessName().encodeToByteArray(),
            Base64.NO_WRAP or Base64.URL_SAFE,
        )
        dataKey = "firebase_session_${encodedProcessName}_data"
        settingsKey = "firebase_session_${encodedProcessName}_settings"
    }
}
