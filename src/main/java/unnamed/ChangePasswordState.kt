/*
 * A flat enum with no fields or logic; each flow lists its constants in the order form, loading,
 * success, so reading down a group follows that flow's steps.
 */
package unnamed

/**
 * The screen or step a settings and account view is in: the settings rows that open a screen, and
 * the steps (form, loading, success) of the login, sign-up, password, Google sign-in and restore
 * screens.
 */
enum class ChangePasswordState {
    SETTINGS,
    LOGIN,
    SIGN_UP,
    AUTHENTICATION_LOADING,
    AUTHENTICATION_SUCCESS,
    LOGIN_GOOGLE_SIGN_IN,
    SIGN_UP_GOOGLE_SIGN_IN,
    GOOGLE_SIGN_UP,
    GOOGLE_SIGN_UP_LOADING,
    GOOGLE_SIGN_UP_SUCCESS,
    CHANGE_PASSWORD,
    CHANGE_PASSWORD_LOADING,
    CHANGE_PASSWORD_SUCCESS,
    FORGOT_PASSWORD,
    FORGOT_PASSWORD_LOADING,
    FORGOT_PASSWORD_SUCCESS,
    FORGOT_PASSWORD_SENDED_MESSAGE,
    FORGOT_PASSWORD_RESET,
    SUBSCRIPTION,
    POST_SUBSCRIPTION,
    RESTORE_PURCHASE,
    RESTORE_PURCHASE_LOADING,
    RESTORE_PURCHASE_SUCCESS,
    /**
     * From here to the end, no constant has a loading or success step of its own.
     */
    TEXT_SIZE,
    APP_THEME,
    NOTIFICATION,
    CONDITIONS,
    EDITION
}
