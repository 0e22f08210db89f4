/*
 * Analytics event whose name is always logout_action.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class LogoutAction : AnalyticsEvent() {

    override val name get(): String {
        return "logout_action"
    }
}
