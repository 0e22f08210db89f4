/*
 * Builds a connectivity checker for a context. It returns ResultHolder.DEFAULT when the
 * ConnectivityManager is unavailable, when ACCESS_NETWORK_STATE isn't granted, or when building
 * the checker throws.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat

internal object ConnectivityCheckerFactory :
    (Context) -> ResultHolder {

    override fun invoke(context: Context): ResultHolder {
        // The application context is used so that the checker holds no reference to a
        // shorter-lived context.
        val context = context.applicationContext;
        val connectivityManager = ContextCompat
            .getSystemService(context, ConnectivityManager::class.java);

        return if (connectivityManager != null && ContextCompat
                .checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
            == PackageManager.PERMISSION_GRANTED) {
            // Building the checker can throw, and that also falls back to DEFAULT.
            try {
                ConnectivityChecker(connectivityManager)
            } catch (e: Exception) {
                ResultHolder.DEFAULT
            }
        } else {
            ResultHolder.DEFAULT
        }
    }
}
