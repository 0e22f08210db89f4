package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.android.gms.common.util.ProcessUtils

object ProcessInfoHelper {

    // Lists the running processes that share the app's uid.
    @JvmStatic
    fun getAppProcesses(context: Context): ArrayList<ProcessDetails> {
        val appUid = context.applicationInfo.uid
        val appProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result. Entries from
        // other uids are dropped.
        val list = activityManager?.runningAppProcesses.orEmpty().filterNotNull().filter {
            it.uid == appUid
        }
        val result: ArrayList<ProcessDetails> = ArrayList(list.size)
        list.mapTo(result) {
            // The last flag marks the main process, which is the one whose name equals the
            // application's processName.
            ProcessDetails(it.processName, it.pid, it.importance, it.processName == appProcessName)
        }
        return result
    }

    /**
     * Retrieves the processName of the current instance.
     */
    @JvmStatic
    fun getCurrentProcessName(): String {
        // The newest available API is tried first. Process.myProcessName needs API 33 and
        // Application.getProcessName needs API 28.
        val processName = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            // Falls back to the GMS ProcessUtils when the platform returns no name
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ProcessUtils.getMyProcessName()
            // Using the ProcessUtils class (from GMS)
            else -> ProcessUtils.getMyProcessName()
        }
        // An empty string is returned when no name could be found, so callers never get null.
        return processName ?: ""
    }
}
