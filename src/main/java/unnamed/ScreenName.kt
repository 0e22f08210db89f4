/*
 * Defines the screens as constants, each holding a lowercase snake_case string in nameSource.
 * Nothing in this file reads those strings.
 */
package unnamed

/**
 * Each string is the constant's name in lowercase, e.g. APP_THEME holds "app_theme".
 */
enum class ScreenName constructor(val nameSource: String) {
    LOGIN("login"),
    SIGN_UP("sign_up"),
    GOOGLE_SIGN_IN("google_sign_in"),
    CHANGE_PASSWORD("change_password"),
    FORGOT_PASSWORD("forgot_password"),
    FORGOT_PASSWORD_RESET("forgot_password_reset"),
    SETTINGS("settings"),
    SECTION("section"),
    SCHEME("scheme"),
    SUBSCRIPTION("subscription"),
    POST_SUBSCRIPTION("post_subscription"),
    RESTORE_PURCHASE("restore_purchase"),
    CONDITIONS("conditions"),
    FAQ("faq"),
    APP_THEME("app_theme"),
    TEXT_SIZE("text_size"),
    NOTIFICATIONS("notifications"),
    SUPPORT("support"),
    LICENSES("licenses")
}
