/*
 * Passed as an ordinal, so reordering the constants changes what each number means.
 */
package unnamed

/**
 * What the version check asks of the user: nothing, an optional (incentive) update, a forced
 * update, or an OS too old for the app. Travels to AppUpdaterActivity as its ordinal.
 */
enum class UpdateState {
    NONE, INCENTIVE, FORCED, OUTDATED_OS
}
