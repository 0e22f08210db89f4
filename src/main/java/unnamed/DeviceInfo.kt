/*
 * Gathers device facts from an injected Context: app identifier, Android ID, tablet flag with
 * derived labels, container style and system language. The identifier, tablet flag and labels are
 * fixed at construction, while the Android ID and language are read again on each call.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import fr.torralio.cmp.R
import java.util.Locale
import javax.inject.Inject

data class DeviceInfo @Inject constructor(
    val context: Context
) {

    val identifier: String = PackageInfoHelper.getAppIdentifier(context)

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String = try {
        // A null result or any exception yields an empty string.
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    } catch (_: Exception) {
        ""
    }

    /**
     * The match is case-insensitive, so an identifier containing "Debug" or "INTERNAL" counts as
     * non-production.
     */
    fun isProductionBuild(): Boolean =
        !identifier.contains("dogfood", true) &&
                !identifier.contains("debug", true) &&
                !identifier.contains("internal", true) &&
                !identifier.contains("private", true)

    /**
     * This must stay above deviceType and platform, because their initializers read it in
     * declaration order.
     */
    private val isTablet: Boolean = context.resources.getBoolean(R.bool.is_tablet)

    val deviceType: String = if (isTablet) {
        "tablet"
    } else {
        "phone"
    }

    val platform: String = if (isTablet) {
        "tablet"
    } else {
        "mobile_android"
    }

    enum class ContainerStyle {
        XS, S, M, L, XL
    }

    /** The container style (XS … XL) of screens of this size. */
    fun getContainerStyle(context: Context) = ScreenSizeResolver.getSize(context)

    companion object {
        @Deprecated("Use Context.getContainerStyle instead")
        fun getContainerStyle(context: Context) =
            context.run {
                ScreenSizeResolver.getSize(this)
            }

        val language: String
            get() = Resources.getSystem().configuration.locales
                .let {
                    if (it.isEmpty) {
                        Locale.getDefault().language
                    } else {
                        it[0].language
                    }
                }
    }
}
