/*
 * Defines what the host app must supply: debug and webview switches, how analytics sources are
 * mapped, CMP observer registration, help and legal URIs, resource ids, image loading and Compose
 * theming.
 */
package unnamed

import android.net.Uri
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

interface AppConfiguration {
    
    fun isDebugMode(): Boolean
    /**
     * Nullable, so an implementation may leave the webview readiness timeout unset; this type
     * fixes no unit.
     */
    val webviewReadyTimeout: Double?

    fun getWebViewRequestInterceptor(): WebViewRequestInterceptor?

    fun mapToSource(
        navigationInfo: NavigationInfo,
    ): AnalyticsSource?

    fun mapToSource(string: String?): AnalyticsSource?

    fun registerCmpObserver(testCmpObserver: CmpObserver)

    /**
     * Counterpart of registerCmpObserver, taking an observer of the same type.
     */
    fun unregisterCmpObserver(testCmpObserver: CmpObserver)

    /**
     * A null URI here and in the getters below means the app gives no such link.
     */
    fun getHelpUri(): Uri?

    fun getTextSizes(): List<TextSize>?

    fun getRequestManager(): com.bumptech.glide.RequestManager

    fun getSupportUri(): Uri?

    fun getPrivacyUri(): Uri?

    @ColorRes
    fun getColorRes(): Int?

    fun getLegalUri(): Uri?

    fun getSizeOf(pxValue: Int)

    fun getContactUri(): Uri?

    fun getFaqUri(): Uri?

    fun getAboutUri(): Uri?

    @StyleRes
    fun getStyleRes(): Int?

    @Px
    fun getPxValue(): Int?

    @Composable
    fun getTheme(isDark: Boolean): AppSettingsTheme?

    @Composable
    fun getThemeAccess(isDark: Boolean): UiKitThemeAccess

    /**
     * Unlike most getters here, it is not nullable, so every implementation must give an answer.
     */
    fun isWebViewEnabled(): Boolean
}
