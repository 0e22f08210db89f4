/*
 * Lists five named toggle constants; nothing here gives them values or behaviour.
 */
package unnamed

enum class FeatureToggle {
    STREAMS_MOCK,
    HOME_RUBRIC_LAYOUT,
    APP_WORKFLOW_ONBOARDING,
    USER_ALERT,
    AMPLITUDE_SESSION_REPLAY,
}
