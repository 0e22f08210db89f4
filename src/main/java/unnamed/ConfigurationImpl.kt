/*
 * Supplies the update check: the version name comes from the package manager, the OS level from
 * the platform and the version rules from the ConfManager's current configuration. Each value is
 * read again on every access.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.versionchecker.Versions
import javax.inject.Inject

/**
 * The update configuration read from the app's configuration and package.
 */
class ConfigurationImpl @Inject constructor(
    private val context: Context,
    private val confManager: ConfManager<Configuration>,
) : UpdateConfiguration {

    override val appVersion: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    override val osVersion: Int
        get() = Build.VERSION.SDK_INT

    override fun versions(): List<Versions> {
        // Without an application section there are no version rules at all.
        val application = confManager.conf.application ?: return emptyList()
        return application.versions.orEmpty().map {
            // The application-wide deprecatedTimeout is copied into every entry.
            Versions(it.target, it.deprecated, application.deprecatedTimeout, it.discontinued)
        }
    }
}
