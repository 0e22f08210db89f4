/*
 * Answers the stream filter's questions from three sources: a resource flag, the installed app
 * version, and the consent service. Consent is mapped to true, false or null.
 */
package unnamed

import android.content.Context
import com.evdarix.courrierinternationallemag.R
import javax.inject.Inject

/**
 * What the stream filters are matched against, read from the device and the consent service: phone
 * or tablet, the installed app version, the consent the user gave per purpose (null while
 * unanswered) and the app's stored preferences.
 */
class DefaultCmpSettings @Inject constructor(
    private val context: Context,
    override val storageService: DefaultStorageService,
    private val cmpService: CmpService,
) : StreamFilterConfiguration {

    /**
     * Android picks the resource value according to the device's configuration qualifiers.
     */
    override fun isTablet(): Boolean = context.resources.getBoolean(R.bool.is_tablet)

    /**
     * An empty version string gives null instead of an AppVersion wrapping "".
     */
    override fun appVersion(): AppVersion? =
        PackageInfoHelper.getAppVersion(context).takeIf { it.isNotEmpty() }?.let(::AppVersion)

    /**
     * Any status other than ALLOWED or REFUSED, including null, maps to null.
     */
    override fun consentFor(category: String): Boolean? =
        when (cmpService.getSpan(category)) {
            PermissionStatus.ALLOWED -> true
            PermissionStatus.REFUSED -> false
            else -> null
        }
}
