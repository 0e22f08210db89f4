/*
 * Lists the screens and modals that analytics can name as a source, grouped as main screens and
 * tabs, modals, account flow and settings. The constants carry no data, so only their names and
 * declaration order tell them apart. Adding, removing or reordering entries changes the names and
 * ordinals that any callers rely on.
 */
package com.evdarix.courrierinternationallemag.analytics.source

enum class ScreenSource {
    GOOGLE_ADS_PRESTITIAL,
    GOOGLE_ADS_INTERSTITIAL,
    APP_UPDATER,
    TAB_HOME,
    TAB_MON_COURRIER,
    TAB_HEBDO,
    TAB_MENU,
    TAB_PAGER,
    TAB_WEBVIEW,
    ARTICLE,
    ARTICLE_PAGER,
    RUBRIC,
    MY_RUBRICS,
    // Modals
    CAPPING,
    OPEN_PUBLICATION_BOTTOM_SHEET,
    FAVORITES_AUTH_BOTTOM_SHEET,
    AUTHENTICATION_WALL,
    SUBSCRIPTION_WALL,
    REDIRECT_WALL,
    SUBSCRIPTION_REDIRECT_WALL,
    ARTICLE_SETTINGS_BOTTOM_SHEET,
    ARTICLE_MORE_BOTTOM_SHEET,
    CUSTOM_BROWSER,
    FULLSCREEN_ILLUSTRATION,
    FULLSCREEN_WEBVIEW_CONTENT,
    // Account flow
    SETTINGS,
    LOGIN,
    SIGN_UP,
    GOOGLE_LOGIN,
    GOOGLE_SIGN_IN_FINALIZATION,
    CHANGE_PASSWORD,
    RESET_PASSWORD,
    RESET_PASSWORD_CHANGED,
    RESET_PASSWORD_EMAIL_SENT,
    LOST_PASSWORD,
    RESTORE_PURCHASE,
    SUBSCRIPTION,
    POST_SUBSCRIPTION,
    // Settings
    TEXT_SIZE,
    APP_THEME,
    CONDITIONS,
    LICENSES,
    SUPPORT,
    ;
}
