/*
 * Binds the app context to SessionLifecycleService, putting the current process id in the intent
 * action and the client Messenger in an extra. The BIND_AUTO_CREATE flag creates the service if it
 * is not running. If the bind returns false or throws SecurityException, the connection is unbound
 * again.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Messenger
import android.os.Process
import com.google.firebase.sessions.SessionLifecycleService

internal class SessionLifecycleConnector(
    private val firebaseApp: FirebaseApp
) : SessionBinder {
    override fun bindToService(callback: Messenger, serviceConnection: SessionLifecycleClient.Connection) {
        with(firebaseApp) {
            // The app must be initialized before its context is read.
            ensureInitialized()
            val applicationContext = context.applicationContext
            Intent(applicationContext, SessionLifecycleService::class.java).also {
                it.action = Process.myPid().toString()
                it.putExtra("ClientCallbackMessenger", callback)
            }.run {
                try {
                    applicationContext.bindService(
                        this,
                        serviceConnection,
                        Context.BIND_IMPORTANT or Context.BIND_AUTO_CREATE
                    )
                } catch (_: SecurityException) {
                    false
                }.also { isSuccess ->
                    if (!isSuccess) {
                        try {
                            // A failed bind can still leave the connection registered, so it is
                            // released here; the IllegalArgumentException thrown for an
                            // unregistered connection is ignored.
                            applicationContext.unbindService(serviceConnection)
                        } catch (_: IllegalArgumentException) {
                        }
                    }
                }
            }
        }
    }

    companion object
}
