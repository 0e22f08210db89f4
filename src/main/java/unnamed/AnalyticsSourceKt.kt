/*
 * Turns navigation metadata into an analytics source object that describes where a screen was
 * opened from. The NavigationInfo extension prefers an explicit source name and resolves it
 * through the String extension. Only when there is no name does it classify the deeplink by
 * opening mode and URL prefix. The String extension is a fixed lookup from snake_case names to
 * source objects, with a recursive case for names beginning with back and a generic fallback, so
 * it returns a value for every input.
 */
package unnamed

import com.evdarix.courrierinternationallemag.analytics.source.AppLaunchDirectSource
import com.evdarix.courrierinternationallemag.analytics.source.AppLaunchFromBackgroundSource
import com.evdarix.courrierinternationallemag.analytics.source.AppLaunchFromDeeplinkSource
import com.evdarix.courrierinternationallemag.analytics.source.AppLaunchFromPushSource
import com.evdarix.courrierinternationallemag.analytics.source.AppLaunchFromPushWithDeeplinkSource
import com.evdarix.courrierinternationallemag.analytics.source.AppLaunchFromUniversalLinkSource
import com.evdarix.courrierinternationallemag.analytics.source.AuthenticationWallSource
import com.evdarix.courrierinternationallemag.analytics.source.BackSource
import com.evdarix.courrierinternationallemag.analytics.source.DeeplinkSource
import com.evdarix.courrierinternationallemag.analytics.source.ErrorButtonRetrySource
import com.evdarix.courrierinternationallemag.analytics.source.LoginToFavoriteModalSource
import com.evdarix.courrierinternationallemag.analytics.source.LoginToOpenPublicationModalSource
import com.evdarix.courrierinternationallemag.analytics.source.MyRubricsSource
import com.evdarix.courrierinternationallemag.analytics.source.PullToRefreshSource
import com.evdarix.courrierinternationallemag.analytics.source.PushWithDeeplinkSource
import com.evdarix.courrierinternationallemag.analytics.source.RubricSource
import com.evdarix.courrierinternationallemag.analytics.source.SubscriptionRedirectWallSource
import com.evdarix.courrierinternationallemag.analytics.source.SubscriptionWallSource
import com.evdarix.courrierinternationallemag.analytics.source.SwipeSource
import com.evdarix.courrierinternationallemag.analytics.source.TabBarSource
import com.evdarix.courrierinternationallemag.analytics.source.TabCourrierSource
import com.evdarix.courrierinternationallemag.analytics.source.TabHebdoSource
import com.evdarix.courrierinternationallemag.analytics.source.TabHomeSource
import com.evdarix.courrierinternationallemag.analytics.source.TabMenuSource
import com.evdarix.courrierinternationallemag.analytics.source.UniversalLinkSource
import fr.torralio.browser.analytics.CustomBrowserSource
import fr.torralio.editorial.features.anaytics.ArticleActionBarSource
import fr.torralio.editorial.features.anaytics.ArticleContentSource
import fr.torralio.editorial.features.anaytics.ArticleSettingsSource
import fr.torralio.editorial.features.anaytics.CappingSource
import fr.torralio.editorial.features.anaytics.FullscreenWebviewContentSource
import fr.torralio.editorial.features.anaytics.IllustrationSource
import fr.torralio.editorial.features.anaytics.PagerWebViewSource
import fr.torralio.editorial.features.anaytics.TabWebViewSource
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.googleads.analytics.GoogleAdsInterstitialSource
import fr.torralio.googleads.analytics.GoogleAdsPrestitialSource
import fr.torralio.fenteno.analytics.FentenoSubscription
import fr.torralio.settings.features.analytics.AssociateAccountSource
import fr.torralio.settings.features.analytics.ChangePasswordSource
import fr.torralio.settings.features.analytics.ForgotPasswordChangeSource
import fr.torralio.settings.features.analytics.ForgotPasswordRequestSource
import fr.torralio.settings.features.analytics.GoogleSignUpFinalizationSource
import fr.torralio.settings.features.analytics.LoginSource
import fr.torralio.settings.features.analytics.OptInSource
import fr.torralio.settings.features.analytics.ResetPasswordEmailSentSource
import fr.torralio.settings.features.analytics.RestorationSource
import fr.torralio.settings.features.analytics.SettingsSource
import fr.torralio.settings.features.analytics.SettingsTextSizeSource
import fr.torralio.settings.features.analytics.SettingsThemeSource
import fr.torralio.settings.features.analytics.SignUpSource
import fr.torralio.settings.features.analytics.SubscriptionSource
import fr.torralio.settings.features.analytics.SupportSource

/**
 * Returns null only when source is null and either deeplinkInfo or its openingMode is null; in
 * every other case it yields a source.
 */
val NavigationInfo.fromNavigationInfo : AnalyticsSource?
    get() {
        // Assigned from inside the let lambdas below, hence a var rather than a single expression.
        var analyticsSource: AnalyticsSource? = null
        source?.let {
            // fromName is non-null for any string, so a present source always wins and the
            // deeplink branch below is skipped.
            analyticsSource = it.fromName

        }
        // Reached only when source was null.
        if (analyticsSource == null) {
            // Both openingMode and deeplinkInfo must be non-null for any source to be chosen;
            // deeplinkInfo is read again for the URL check.
            deeplinkInfo?.openingMode?.let { openingMode ->
                deeplinkInfo?.let { deeplinkInfo ->
                    analyticsSource = when {
                        // App launches and in-app openings follow the same three-way rule, only
                        // with different source objects.
                        openingMode.isAppLaunch  -> when {
                            // The push flag is tested before the URL, so a push whose URL starts
                            // with http still counts as a push with deeplink.
                            openingMode.isPush -> AppLaunchFromPushWithDeeplinkSource
                            // The prefix test is case-sensitive and also matches https. For
                            // example, an app launch not from a push, with a URL beginning https,
                            // maps to AppLaunchFromUniversalLinkSource, while any other scheme
                            // falls through to AppLaunchFromDeeplinkSource.
                            deeplinkInfo.url.startsWith("http") -> AppLaunchFromUniversalLinkSource
                            else -> AppLaunchFromDeeplinkSource
                        }
                        else -> when {
                            openingMode.isPush -> PushWithDeeplinkSource
                            deeplinkInfo.url.startsWith("http") -> UniversalLinkSource
                            else -> DeeplinkSource
                        }
                    }
                }
            }
        }
        return analyticsSource
    }

/**
 * Maps a snake_case name to its source object; matching is exact and case-sensitive, so a name
 * with different case or extra spaces reaches the generic fallback.
 */
val String.fromName : AnalyticsSource
    get(){
        var analyticsSource: AnalyticsSource
        // Branches are checked in order, so the back prefix test runs before every exact name.
        when {
            // Any name starting with back takes this branch, not only back and back_ names; a name
            // such as backup has no underscore and becomes BackSource(null).
            this.startsWith("back") -> {
                // Only the second segment is used: back_home gives BackSource(TabHomeSource),
                // while back_rubric_pull_to_refresh uses only rubric and gives
                // BackSource(RubricSource).
                val parts = this.split("_")
                analyticsSource = if (parts.size > 1) {
                    // Recursive, so back_back gives BackSource(BackSource(null)).
                    BackSource(parts[1].fromName)
                } else {
                    // Plain back, or a back-prefixed name without an underscore, carries no
                    // previous source.
                    BackSource(null)
                }

            }
            this == "custom_browser" -> analyticsSource = CustomBrowserSource
            this == "signup" -> analyticsSource = SignUpSource
            this == "login" -> analyticsSource = LoginSource
            this == "app_launch_from_background" -> analyticsSource = AppLaunchFromBackgroundSource
            this == "mon_courrier" -> analyticsSource = TabCourrierSource
            this == "home" -> analyticsSource = TabHomeSource
            this == "hebdo" -> analyticsSource = TabHebdoSource
            this == "menu" -> analyticsSource = TabMenuSource
            this == "rubrics_customization" -> analyticsSource = MyRubricsSource
            this == "tab_bar" -> analyticsSource = TabBarSource
            this == "settings" -> analyticsSource = SettingsSource
            this == "authentication_wall" -> analyticsSource = AuthenticationWallSource
            this == "subscription_redirect_wall" -> analyticsSource = SubscriptionRedirectWallSource
            this == "subscription_wall" -> analyticsSource = SubscriptionWallSource
            this == "subscription" -> analyticsSource = SubscriptionSource
            this == "settings_text_size" -> analyticsSource = SettingsTextSizeSource
            this == "associate_account" -> analyticsSource = AssociateAccountSource
            this == "change_password" -> analyticsSource = ChangePasswordSource
            this == "forgot_password_change" -> analyticsSource = ForgotPasswordChangeSource
            this == "forgot_password_request" -> analyticsSource = ForgotPasswordRequestSource
            this == "google_signup_finalization" -> analyticsSource = GoogleSignUpFinalizationSource
            this == "opt_in" -> analyticsSource = OptInSource
            this == "reset_password_email_sent" -> analyticsSource = ResetPasswordEmailSentSource
            this == "restoration" -> analyticsSource = RestorationSource
            this == "settings_theme" -> analyticsSource = SettingsThemeSource
            this == "support" -> analyticsSource = SupportSource
            // These deeplink and link names resolve to the same objects that the NavigationInfo
            // extension picks from deeplink data, so both paths report identical sources.
            this == "deeplink" -> analyticsSource = DeeplinkSource
            this == "universal_link" -> analyticsSource = UniversalLinkSource
            this == "rubric" -> analyticsSource = RubricSource
            this == "swipe" -> analyticsSource = SwipeSource
            this == "rubric_pull_to_refresh" -> analyticsSource = PullToRefreshSource
            this == "rubric_retry_on_error" -> analyticsSource = ErrorButtonRetrySource
            this == "tab_webview" -> analyticsSource = TabWebViewSource
            this == "pager_webview" -> analyticsSource = PagerWebViewSource
            this == "fullscreen_webview_content" -> analyticsSource = FullscreenWebviewContentSource
            this == "google_ads_interstitial" -> analyticsSource = GoogleAdsInterstitialSource
            this == "google_ads_prestitial" -> analyticsSource = GoogleAdsPrestitialSource
            this == "article_action_bar" -> analyticsSource = ArticleActionBarSource
            this == "article_content" -> analyticsSource = ArticleContentSource
            this == "article_settings" -> analyticsSource = ArticleSettingsSource
            this == "login_to_favorite_modal" -> analyticsSource = LoginToFavoriteModalSource
            this == "login_to_open_publication_modal" -> analyticsSource = LoginToOpenPublicationModalSource
            this == "fenteno_subscription" -> analyticsSource = FentenoSubscription
            this == "push_with_deeplink" -> analyticsSource = PushWithDeeplinkSource
            this == "app_launch_from_deeplink" -> analyticsSource = AppLaunchFromDeeplinkSource
            this == "app_launch_from_universal_link" -> analyticsSource = AppLaunchFromUniversalLinkSource
            // Within this file, AppLaunchFromPushSource and AppLaunchDirectSource come only from
            // these names and are never chosen by the deeplink classification above.
            this == "app_launch_from_push" -> analyticsSource = AppLaunchFromPushSource
            this == "app_launch_from_push_with_deeplink" -> analyticsSource = AppLaunchFromPushWithDeeplinkSource
            this == "app_launch_direct" -> analyticsSource = AppLaunchDirectSource
            this == "illustration" -> analyticsSource = IllustrationSource
            this == "capping" -> analyticsSource = CappingSource
            else -> analyticsSource = AnalyticsSource(this, null)
        }
        // Every branch assigns a value, so the result is never null; an unknown name becomes a
        // generic AnalyticsSource built from the raw string with null as its second argument.
        return analyticsSource
    }
